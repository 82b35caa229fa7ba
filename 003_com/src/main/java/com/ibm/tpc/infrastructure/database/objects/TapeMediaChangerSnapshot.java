package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResTapeMediaChangerSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This Object class manages the data stored in the table T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT of the infrastructure database.
 */
public class TapeMediaChangerSnapshot extends TResTapeMediaChangerSnapshotTable{


    
    /**
     * When set, these names take precedence: insert, update, delete and retrieve look them up and
     * overwrite the matching numeric id fields before any key checks run.
     */
    private String m_SystemCreationClassNameId_str;
    private String m_CreationClassNameId_str;
    private String m_SystemNamesId_str;


    /**
     * Stores only the name. The id field is not changed until one of the database methods looks
     * the name up.
     */
    public void setSystemCreationClassName(String el)
    {
		m_SystemCreationClassNameId_str = el ;
	}
    
    public String getSystemCreationClassName()
    {
		return m_SystemCreationClassNameId_str;
	}
    
    public void setCreationClassName(String el)
    {
    	m_CreationClassNameId_str = el ;
  	}

  	public String getCreationClassName()
  	{
  		return m_CreationClassNameId_str;
  	}
    
      public void setSystemNames(String el)
      {
      	m_SystemNamesId_str = el ;
    	}

    	public String getSystemNames()
    	{
    		return m_SystemNamesId_str;
    	}
  	
  	
  	
    

    /**
     * Cursor class. This is used to access this class by a DBCursor.
     */
    public static class TapeMediaChangerSnapshotCursor extends DBCursor {
    	private TapeMediaChangerSnapshot element = new TapeMediaChangerSnapshot();
    	private DBConnection con = null;

    	/**
    	 * Rewrites the caller's table in place, replacing each name string under the three
    	 * normalized columns with its numeric id as a String. The values must be names when this
    	 * is called; passing the same table twice would look up an id string as if it were a name.
    	 * A null table is passed on as null.
    	 */
    	private static Hashtable normalize(DBConnection con, Hashtable htWhere) throws SQLException {
    		if( htWhere == null ){ return null; }

    		// Get the normalized id of the SystemCreationClassName string
    		if(htWhere.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
    		{
    			// The lookup reads the old value before put replaces it, so the key keeps its
    			// place and only its value changes from name to id.
    			htWhere.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.SystemCreationClassNameGetID(con,(String)htWhere.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
    		}
    		// Get the normalized id of the CreationClassName string
    		if(htWhere.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
    		{
    			htWhere.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htWhere.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
    		}

    		// Get the normalized id of the SystemNames string
    		if(htWhere.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)
    		{
    			htWhere.put(getColumnInfo("SYSTEM_NAMES_ID"),String.valueOf(Normalizer.SystemNamesGetID(con,(String)htWhere.get(getColumnInfo("SYSTEM_NAMES_ID")))));
    		}



    		return htWhere;
    	}

    	/**
    	 * Cursor constructor
    	 * @param con DBConnection handle to the infrastructure database
    	 * @param htWhereClause Hashtable containing keys and key values as Strings
    	 * @param columns Vector containing the columns whose values are to be retrieved from the database-this is optional and is Null if all the columns are requested
    	 * @exception SQLException all exceptions are reported using this type of exception
    	 */
    	public TapeMediaChangerSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
    		// The where table is normalized before the superclass constructor runs because nothing
    		// can run ahead of super(). The cursor therefore queries by ids, never by the name
    		// strings the caller supplied.
    		super("T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT", con, normalize(con,htWhereClause), columns);
    		// The connection is kept because building each row needs it for the reverse lookups
    		// from id to name.
    		this.con = con;
    	}

    	/**
    	 * This method returns the next record from the cursor as a TapeMediaChangerSnapshot object.
    	 * @return the next TapeMediaChangerSnapshot object
    	 * @throws SQLException all exceptions are reported using this type of exception
    	 */
    	public TapeMediaChangerSnapshot getObject() throws SQLException {
    		// Returns a new object for each row, so objects from earlier rows keep their values.
    		// Returns null when the cursor has no current result set.
    		TapeMediaChangerSnapshot el = null;

    		if (DBrs != null)
    		{
    			el = new TapeMediaChangerSnapshot();
    			el.setFields(con, DBrs);
    		}

    		return el;
    	}

    	/**
    	 * This method will go the last fetch record in the cursor as a TapeMediaChangerSnapshot object.
    	 * @return the last fetch record as TapeMediaChangerSnapshot object
    	 * @throws SQLException all exceptions are reported using this type of exception
    	 */
    	public TapeMediaChangerSnapshot getAttributes() throws SQLException {
    		// Unlike getObject, this refills and returns the single instance held by the cursor.
    		// Every call overwrites the object returned by the previous call, so a caller that
    		// needs to keep a row must copy it before reading the next one.
    		if (DBrs != null)
    		{
    			element.setFields(con, DBrs);
    			return element;
    		}

    		return null;
    	}
    }

    /**
     * This method creates a TapeMediaChangerSnapshot cursor.
     * @param con DBConnection handle to the infrastructure database
     * @param htWhereClause Hashtable containing key names and key values
     *                      (keys values are Strings)
     * @param columns Vector containing the columns whose values are to be retrieved from the database
     *                this is optional parameter can be set to null if
     *                 all the columns are requested
     * @return DBCursor object pointing before the first entry
     * @exception SQLException all exceptions are reported using the this type
     *                         of exception
     */
    public static TapeMediaChangerSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
        // The cursor starts before the first entry, and the caller's where table is rewritten with
        // ids by the cursor's normalize step.
        return new TapeMediaChangerSnapshotCursor(con,htWhereClause,columns);
    }

    /**
     * Constructor
     */
    public TapeMediaChangerSnapshot()
    {
        // Sets the fields to their unset state, which the later checks against the MIN_VALUE and
        // INVALID constants rely on.
        clear();
    }

    /**
     * Constructor that accepts all the object's fields
     */
    public TapeMediaChangerSnapshot(int SnapshotId, int TapeMediaChangerId, short SystemCreationClassNameId, short CreationClassNameId, short SystemNamesId, String DeviceId, int OperationalStatus, String ElementName, int TapeLibraryId, short MediaFlipSupported, String Caption, String Description, int NodeId, String FirmwareVersion, int LocationId, Timestamp UpdateTimestamp, short ConsolidatedStatus, short Detectable, String DisplayName, short PropagatedStatus, String UserAttrib1, String UserAttrib2, String UserAttrib3, int SnapshotToId, short AckStatus)
    {
        // Fields are cleared first, so anything this constructor does not assign keeps its unset
        // value. The three name strings are not among its parameters; that leaves the numeric ids
        // in charge unless a name setter is called later.
        clear();
        m_SnapshotId = SnapshotId;
    	m_TapeMediaChangerId = TapeMediaChangerId;
    	m_SystemCreationClassNameId = SystemCreationClassNameId;
    	m_CreationClassNameId = CreationClassNameId;
    	m_SystemNamesId = SystemNamesId;
    	m_DeviceId = DeviceId;
    	m_OperationalStatus = OperationalStatus;
    	m_ElementName = ElementName;
    	m_TapeLibraryId = TapeLibraryId;
    	m_MediaFlipSupported = MediaFlipSupported;
    	m_Caption = Caption;
    	m_Description = Description;
    	m_NodeId = NodeId;
    	m_FirmwareVersion = FirmwareVersion;
    	m_LocationId = LocationId;
    	m_UpdateTimestamp = UpdateTimestamp;
    	m_ConsolidatedStatus = ConsolidatedStatus;
    	m_Detectable = Detectable;
    	m_DisplayName = DisplayName;
    	m_PropagatedStatus = PropagatedStatus;
    	m_UserAttrib1 = UserAttrib1;
    	m_UserAttrib2 = UserAttrib2;
    	m_UserAttrib3 = UserAttrib3;
    	m_SnapshotToId = SnapshotToId;
    	m_AckStatus = AckStatus;
    }

    /********* Private Primitive attributes "setNonKeyValues" *****************/

    /**
     * Sets all the non key column values in the specified hash table
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
	    // optional values of int type
    	if (m_TapeMediaChangerId != Integer.MIN_VALUE )
        {
            // Each optional column is sent only when its field differs from the unset marker:
            // MIN_VALUE for numbers, the INVALID constants for strings and timestamps. An unset
            // field leaves the column out of the statement rather than writing a marker value into
            // it.
            htColsAndValues.put(getColumnInfo("TAPE_MEDIA_CHANGER_ID"), String.valueOf(m_TapeMediaChangerId));
        }
	    // optional values of short type
    	if (m_SystemCreationClassNameId != Short.MIN_VALUE )
        {
            // This reads the numeric id, so any name lookup must happen before setNonKeyValues is
            // called. The database methods do those lookups first.
            htColsAndValues.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(m_SystemCreationClassNameId));
        }
	    // optional values of short type
    	if (m_CreationClassNameId != Short.MIN_VALUE )
        {
            htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(m_CreationClassNameId));
        }
	    // optional values of short type
    	if (m_SystemNamesId != Short.MIN_VALUE )
        {
            htColsAndValues.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(m_SystemNamesId));
        }
	    // optional values of int type
    	if (m_OperationalStatus != Integer.MIN_VALUE )
        {
            htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
        }
	    // optional values of String type
    	if (m_ElementName != DBConstants.INVALID_STRING_VALUE )
        {
            // String and timestamp fields are compared to the markers with != on references. Only
            // the marker object itself counts as unset, and any other string is sent, including an
            // equal copy of the marker's text.
            htColsAndValues.put(getColumnInfo("ELEMENT_NAME"), m_ElementName);
        }
	    // optional values of short type
    	if (m_MediaFlipSupported != Short.MIN_VALUE )
        {
            htColsAndValues.put(getColumnInfo("MEDIA_FLIP_SUPPORTED"), String.valueOf(m_MediaFlipSupported));
        }
	    // optional values of String type
    	if (m_Caption != DBConstants.INVALID_STRING_VALUE )
        {
            htColsAndValues.put(getColumnInfo("CAPTION"), m_Caption);
        }
	    // optional values of String type
    	if (m_Description != DBConstants.INVALID_STRING_VALUE )
        {
            htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);
        }
	    // optional values of int type
    	if (m_NodeId != Integer.MIN_VALUE )
        {
            htColsAndValues.put(getColumnInfo("NODE_ID"), String.valueOf(m_NodeId));
        }
	    // optional values of String type
    	if (m_FirmwareVersion != DBConstants.INVALID_STRING_VALUE )
        {
            htColsAndValues.put(getColumnInfo("FIRMWARE_VERSION"), m_FirmwareVersion);
        }
	    // optional values of int type
    	if (m_LocationId != Integer.MIN_VALUE )
        {
            htColsAndValues.put(getColumnInfo("LOCATION_ID"), String.valueOf(m_LocationId));
        }
	    // optional values of Timestamp type
    	if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE )
        {
            // This is the one value put as a Timestamp object rather than a String, so consumers
            // of the table must accept both types.
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        }
	    // optional values of short type
    	if (m_ConsolidatedStatus != Short.MIN_VALUE )
        {
            htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
        }
	    // optional values of short type
    	if (m_Detectable != Short.MIN_VALUE )
        {
            htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
        }
	    // optional values of String type
    	if (m_DisplayName != DBConstants.INVALID_STRING_VALUE )
        {
            htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);
        }
	    // optional values of short type
    	if (m_PropagatedStatus != Short.MIN_VALUE )
        {
            htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
        }
	    // optional values of String type
    	if (m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE )
        {
            htColsAndValues.put(getColumnInfo("USER_ATTRIB1"), m_UserAttrib1);
        }
	    // optional values of String type
    	if (m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE )
        {
            htColsAndValues.put(getColumnInfo("USER_ATTRIB2"), m_UserAttrib2);
        }
	    // optional values of String type
    	if (m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE )
        {
            htColsAndValues.put(getColumnInfo("USER_ATTRIB3"), m_UserAttrib3);
        }
	    // optional values of int type
    	if (m_SnapshotToId != Integer.MIN_VALUE )
        {
            htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
        }
	    // optional values of short type
    	if (m_AckStatus != Short.MIN_VALUE )
        {
            htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
        }
    }

    /********************* Public Methods ***********************/

    /**
     * Inserts the current object data into the database
     * All the required column values MUST be set on the current object.
     * @param con DBConnection object to the infrastructure database
     * @exception SQLException all exceptions are reported using this type of exception
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        // The shared column table is cleared so that values left over from an earlier call on this
        // object are not inserted again.
        htColsAndValues.clear();

    	// Do a lookup on the string col values
    	if (m_SystemCreationClassNameId_str != null)
        {
            //Lookup its associated id and use this to do the search
            // Get SystemCreationClassName id
    	    m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);
        }

    	// Do a lookup on the string col values
    	if (m_CreationClassNameId_str != null)
        {
            //Lookup its associated id and use this to do the search
            // Get CreationClassName id
    	    m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
        }

        // Do a lookup on the string col values
    	if (m_SystemNamesId_str != null)
        {
            //Lookup its associated id and use this to do the search
            // Get SystemNames id
    	    m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNamesId_str);
        }
    	// Check for the invalid int, when invalid throw an exception
    	if( m_TapeLibraryId == Integer.MIN_VALUE )
        {
            // TAPE_LIBRARY_ID, DEVICE_ID and SNAPSHOT_ID are required, and a missing one stops the
            // insert before any statement is issued. The three name lookups above have already run
            // by then and may have changed the id fields.
            throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");
        }
    	
    	htColsAndValues.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));

    	// Check for the invalid string, when invalid throw an exception
    	if( m_DeviceId == DBConstants.INVALID_STRING_VALUE )
        {
            throw new SQLException("ERROR: key DEVICE_ID not found");
        }
    	
    	
    	htColsAndValues.put(getColumnInfo("DEVICE_ID"), m_DeviceId);

    	// Check for the invalid int, when invalid throw an exception
    	if( m_SnapshotId == Integer.MIN_VALUE )
        {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
    	
    	htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));


    	// Optional columns are added after the key columns. Both go into the same table, because
    	// an insert sets every supplied column.
    	setNonKeyValues(htColsAndValues);

    	return DBQueryAssistant.performInsert("T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT", con, htColsAndValues);
    }

    /**
     * Inserts the specified object data into the database
     * User can specify any number of columns as part of the inputed hashtable
     * but the key column values have to be specified
     * @param con DBConnection object to the infrastructure database
     * @param htinput hashtable containing key names and values
     * @exception SQLException all exceptions are reported using this type of exception
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        // A null connection or a null table is rejected with an exception, not a false return.
        if(con != null && htinput != null)
        {

            // Do a lookup on the string col values
            if(htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))!= null)
            {
        	    // Rewrites the caller's table: the name string under this column becomes the id as
        	    // a String. The caller's table therefore holds ids after the call, whether or not
        	    // the insert succeeds.
        	    htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.SystemCreationClassNameGetID(con,(String)htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
            }
            // Do a lookup on the string col values
            if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))!= null)
            {
        	    htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
            // Do a lookup on the string col values
            if(htinput.get(getColumnInfo("SYSTEM_NAMES_ID"))!= null)
            {
                htinput.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con,(String)htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
            }


            //Exception occurs if the key is missing
            if( htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null)
            {
                // Only the presence of each key is checked. Its type and format are left to the
                // insert itself.
                throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
            }

            //Exception occurs if the key is missing
            if( htinput.get(getColumnInfo("DEVICE_ID")) == null)
            {
                throw new SQLException(" ERROR: key DEVICE_ID not found");
            }

            //Exception occurs if the key is missing
            if( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
            {
                throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            }


            // The caller's own table is used as the column list, so every entry in it, not only
            // the known columns, goes into the insert.
            return DBQueryAssistant.performInsert("T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT", con, htinput);
        }
        else
        {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Updates existing T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT entry with the current object data.
     * All the required column values MUST be set on the current object.
     * @param con DBConnection object to the infrastructure database
     * @return int indicating the number of rows affected
     * @exception SQLException all exceptions are reported using this type of exception
     */
    @Override
    public int update(DBConnection con) throws SQLException
    {
        // Both shared tables are cleared. The key columns go only into the where table and the
        // optional columns only into the set table, so key values are never changed by this
        // method.
        htColsAndValues.clear();
        htWhereClause.clear();

    	// Do a lookup on the string col values
    	if (m_SystemCreationClassNameId_str != null)
        {
            //Lookup its associated id and use this to do the search
            // Get SystemCreationClassName id
    	    m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);
        }

    	// Do a lookup on the string col values
    	if (m_CreationClassNameId_str != null)
        {
            //Lookup its associated id and use this to do the search
            // Get CreationClassName id
    	    m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
        }

        // Do a lookup on the string col values
    	if (m_SystemNamesId_str != null)
        {
            //Lookup its associated id and use this to do the search
            // Get SystemNames id
    	    m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNamesId_str);
        }


    	// Check for the invalid int, when invalid throw an exception
    	if( m_TapeLibraryId == Integer.MIN_VALUE )
        {
            throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");
        }
    	
    	htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));


    	// Check for the invalid string, when invalid throw an exception
    	if( m_DeviceId == DBConstants.INVALID_STRING_VALUE )
        {
            throw new SQLException("ERROR: key DEVICE_ID not found");
        }
    	
    	
    	htWhereClause.put(getColumnInfo("DEVICE_ID"), m_DeviceId);


    	// Check for the invalid int, when invalid throw an exception
    	if( m_SnapshotId == Integer.MIN_VALUE )
        {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
    	
    	htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));



  		// Unset optional fields are left out, so a partly filled object updates only the columns
  		// it has values for. Columns it leaves out keep their stored values.
  		setNonKeyValues(htColsAndValues);

        if( htWhereClause.size() == 0 )
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

    	// Returns the number of rows affected. Because all three keys are in the where clause,
    	// that is normally zero or one.
    	return DBQueryAssistant.performUpdate("T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT",con,htColsAndValues,htWhereClause);
    }

    /**
     * Updates existing T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT entry with the passed in user defined data
     * User can specify any number of columns along with the values to update
     * @param con DBConnection object to the infrastructure database
     * @param htinput hashtable containing key names and values
     * @return int indicating the number of rows affected
     * @exception SQLException all exceptions are reported using this type of exception
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        if(con != null && htinput != null)
        {
            // Key values are copied into the where table but stay in htinput as well, so they are
            // also written into the set list with the same values.
            htWhereClause.clear();
            // Do a lookup on the string col values
            if(htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))!= null)
            {
        	    htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.SystemCreationClassNameGetID(con,(String)htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
            }
            // Do a lookup on the string col values
            if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))!= null)
            {
        	    htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
            // Do a lookup on the string col values
            if(htinput.get(getColumnInfo("SYSTEM_NAMES_ID"))!= null)
            {
                htinput.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con,(String)htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
            }


            //Exception occurs if the key is missing
            if( htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null)
            {
                throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
            }
            htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), htinput.get(getColumnInfo("TAPE_LIBRARY_ID")));

            //Exception occurs if the key is missing
            if( htinput.get(getColumnInfo("DEVICE_ID")) == null)
            {
                throw new SQLException(" ERROR: key DEVICE_ID not found");
            }
            htWhereClause.put(getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID")));

            //Exception occurs if the key is missing
            if( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
            {
                throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            }
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

            if( htWhereClause.size() == 0 )
            {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }

            // Every entry in htinput, including any unknown columns, becomes part of the update.
            return DBQueryAssistant.performUpdate("T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT",con,htinput,htWhereClause);
        }
        else
        {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Deletes entry defined by the current object data from the database
     * All the required column values MUST be set on the current object.
     * @param con DBConnection object to the infrastructure database
     * @return int indicating the number of rows affected
     * @exception SQLException all exceptions are reported using this type of exception
     */
    @Override
    public int delete(DBConnection con) throws SQLException
    {
        // Only the where table is used. The name lookups still run so that a name given on the
        // object is turned into its id, even though no name column is part of the key.
        htWhereClause.clear();

    	// Do a lookup on the string col values
    	if (m_SystemCreationClassNameId_str != null)
        {
            //Lookup its associated id and use this to do the search
            // Get SystemCreationClassName id
    	    m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);
        }

    	// Do a lookup on the string col values
    	if (m_CreationClassNameId_str != null)
        {
            //Lookup its associated id and use this to do the search
            // Get CreationClassName id
    	    m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
        }

        // Do a lookup on the string col values
    	if (m_SystemNamesId_str != null)
        {
            //Lookup its associated id and use this to do the search
            // Get SystemNames id
    	    m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNamesId_str);
        }

    	// Check for the invalid int, when invalid throw an exception
    	if( m_TapeLibraryId == Integer.MIN_VALUE )
        {
            throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");
        }
    	
    	htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));

    	// Check for the invalid string, when invalid throw an exception
    	if( m_DeviceId == DBConstants.INVALID_STRING_VALUE )
        {
            throw new SQLException("ERROR: key DEVICE_ID not found");
        }
    	
    	
    	htWhereClause.put(getColumnInfo("DEVICE_ID"), m_DeviceId);

    	// Check for the invalid int, when invalid throw an exception
    	if( m_SnapshotId == Integer.MIN_VALUE )
        {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
    	
    	htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));


        if( htWhereClause.size() == 0 )
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

    	// Deletes the rows matching the three keys, normally zero or one.
    	return DBQueryAssistant.performDelete("T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT",con,htWhereClause);
    }

    /**
     * Deletes the corresponding entry from the database based on the
     * inputted values for the key fields in the inputted hashtable
     * @param con DBConnection object to the infrastructure database
     * @param htinput hashtable containing key names and values
     * @return int indicating the number of rows affected
     * @exception SQLException all exceptions are reported using this type of exception
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
        if(con != null && htinput != null)
        {
            // The name columns in htinput are converted but never copied to the where table, so
            // only the three keys decide which row is deleted.
            htWhereClause.clear();

            // Do a lookup on the string col values
            if(htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))!= null)
            {
        	    htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.SystemCreationClassNameGetID(con,(String)htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
            }
            // Do a lookup on the string col values
            if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))!= null)
            {
        	    htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
            // Do a lookup on the string col values
            if(htinput.get(getColumnInfo("SYSTEM_NAMES_ID"))!= null)
            {
                htinput.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con,(String)htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
            }


            //Exception occurs if the key is missing
            if( htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null)
            {
                throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
            }
            htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), htinput.get(getColumnInfo("TAPE_LIBRARY_ID")));

            //Exception occurs if the key is missing
            if( htinput.get(getColumnInfo("DEVICE_ID")) == null)
            {
                throw new SQLException(" ERROR: key DEVICE_ID not found");
            }
            htWhereClause.put(getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID")));

            //Exception occurs if the key is missing
            if( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
            {
                throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            }
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

            if( htWhereClause.size() == 0 )
            {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }

            return DBQueryAssistant.performDelete("T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT",con,htWhereClause);
        }
        else
        {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Retrieves values in to current object from the database defined by the passed in values for the key column
     * All the required column values MUST be set on the current object.
     * @param con DBConnection object to the infrastructure database
     * @return true if successful else false
     * @exception SQLException all exceptions are reported using this type of exception
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException
    {
        // On success the object's own fields are replaced with the stored row. Any name strings
        // set before the call are overwritten by the names looked up from the stored ids.
        htWhereClause.clear();

    	// Do a lookup on the string col values
    	if (m_SystemCreationClassNameId_str != null)
        {
            //Lookup its associated id and use this to do the search
            // Get SystemCreationClassName id
    	    m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);
        }

    	// Do a lookup on the string col values
    	if (m_CreationClassNameId_str != null)
        {
            //Lookup its associated id and use this to do the search
            // Get CreationClassName id
    	    m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
        }

        // Do a lookup on the string col values
    	if (m_SystemNamesId_str != null)
        {
            //Lookup its associated id and use this to do the search
            // Get SystemNames id
    	    m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNamesId_str);
        }

    	// Check for the invalid int, when invalid throw an exception
    	if( m_TapeLibraryId == Integer.MIN_VALUE )
        {
            throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");
        }
    	
    	htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));

    	// Check for the invalid string, when invalid throw an exception
    	if( m_DeviceId == DBConstants.INVALID_STRING_VALUE )
        {
            throw new SQLException("ERROR: key DEVICE_ID not found");
        }
    	
    	
    	htWhereClause.put(getColumnInfo("DEVICE_ID"), m_DeviceId);

    	// Check for the invalid int, when invalid throw an exception
    	if( m_SnapshotId == Integer.MIN_VALUE )
        {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
    	
    	htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));


    	if( htWhereClause.size() == 0 )
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

    	// The statement is closed in finally, so it is released whether or not the read throws.
    	// The result set is released through its statement.
    	DBResultSet DBrs = null;
    	boolean res=false;
    	try
    	{
    		DBrs = DBQueryAssistant.performRetrieve("T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT",con,htWhereClause,null);
    		// Only the first matching row is read. The method returns false, with the fields
    		// unchanged, when there is no match.
    		if( DBrs.next() )
            {
                setFields(con, DBrs);
                res = true;
            }
    	}
    	finally
    	{
    		if (DBrs != null)
            {
                DBrs.getStatement().close();
            }
    	} // end FINAL
    	// False means no row matched. Database errors are thrown, never reported as false.
    	return res;
    }

    /**
     * This method retrieves the data from the database specified by the
     * given key fields in the passed in hashtable and returns an object fully
     * populated  with the data.
     * @param con DBConnection object to the infrastructure database
     * @param htinput Hashtable object containing column names and their respective values
     * @return TapeMediaChangerSnapshot object with all the values set.else returns null
     * @exception SQLException all exceptions are reported using this type of exception
     */
    public static TapeMediaChangerSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        // This works on a new local where table, so, unlike the instance methods, it does not
        // share state with any object.
        if(con != null && htinput != null )
        {
            Hashtable htWhereClause = new Hashtable();
            TapeMediaChangerSnapshot el = null;

            // Do a lookup on the string col values
            if(htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))!= null)
            {
        	    htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.SystemCreationClassNameGetID(con,(String)htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
            }
            // Do a lookup on the string col values
            if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))!= null)
            {
        	    htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
            // Do a lookup on the string col values
            if(htinput.get(getColumnInfo("SYSTEM_NAMES_ID"))!= null)
            {
                htinput.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con,(String)htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
            }


            //Exception occurs if the key is missing
            if( htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null)
            {
                throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
            }
            htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), htinput.get(getColumnInfo("TAPE_LIBRARY_ID")));

            //Exception occurs if the key is missing
            if( htinput.get(getColumnInfo("DEVICE_ID")) == null)
            {
                throw new SQLException(" ERROR: key DEVICE_ID not found");
            }
            htWhereClause.put(getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID")));

            //Exception occurs if the key is missing
            if( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
            {
                throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            }
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

            // Included for symmetry with the other methods. The three puts above always run before
            // this check is reached.
            if( htWhereClause.size() == 0 )
            {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }

            DBResultSet DBrs = null;

            try
            {
                 DBrs = DBQueryAssistant.performRetrieve("T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT",con,htWhereClause,null);
                 if( DBrs.next() )
                {
                    // The object is created only when a row is found, so null is returned for no
                    // match.
                    el = new TapeMediaChangerSnapshot();
                    el.setFields(con, DBrs);
                }
            }
            finally
            {
                if (DBrs != null)
                {
                    DBrs.getStatement().close();
                }
            } // end FINAL

            return el;
        }
        else
        {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Updates the T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT table based on the passed in htinput values
     * the htinput Hashtable contains user-defined values to update.
     * the htWhereClause contains the  column values and corresponding values
     * which determine the WHERE clause of the updatemethod
     * @param con DBConnection object to the infrastructure database
     * @param htinput Hashtable object containing user-defined column names and their respective values
     * @param htWhereClause Hashtable object containing column names and their respective values
     * @return number of rows updated of the T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT table
     * @exception SQLException all exceptions are reported using this type of exception
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {
        // The where table is not checked for the three keys, so any set of columns, or none,
        // decides which rows are updated. Names are converted to ids in both tables, and both
        // caller tables are changed in place.
        if( con != null && htinput != null && htWhereClause != null )
        {
            // Do a lookup on the string col values
            if(htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))!= null)
            {
        	    htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.SystemCreationClassNameGetID(con,(String)htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
            }
            // Do a lookup on the string col values
            if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))!= null)
            {
        	    htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
            // Do a lookup on the string col values
            if(htinput.get(getColumnInfo("SYSTEM_NAMES_ID"))!= null)
            {
                htinput.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con,(String)htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
            }




            // Do a lookup on the string col values
            if(htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))!= null)
            {
        	    // A name in the where table is matched by its id, so it must be a name the
        	    // normalizer can resolve.
        	    htWhereClause.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.SystemCreationClassNameGetID(con,(String)htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
            }
            // Do a lookup on the string col values
            if(htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID"))!= null)
            {
        	    htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
            // Do a lookup on the string col values
            if(htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID"))!= null)
            {
                htWhereClause.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con,(String)htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")))));
            }





            // Returns how many rows were changed, which may be more than one.
            return DBQueryAssistant.performUpdate("T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT",con,htinput,htWhereClause);
        }
        else
        {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Deletes one or more entries from T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT table based
     * on the passed in htWhereClause Hashtable object.
     * The htWhereClause contains the  column values and
     * corresponding values which determine the WHERE clause of the delete method
     * @param con DBConnection object to the infrastructure database
     * @param htWhereClause Hashtable object containing column names and their respective values
     * @return number of rows deleted from T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT table
     * @exception SQLException all exceptions are reported using this type of exception
     */

    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        // No key is required. The rows deleted are whatever the given columns match, after names
        // have been converted to ids in the caller's table.
        if( con != null && htWhereClause != null )
        {

            // Do a lookup on the string col values
            if(htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))!= null)
            {
        	    htWhereClause.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.SystemCreationClassNameGetID(con,(String)htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
            }
            // Do a lookup on the string col values
            if(htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID"))!= null)
            {
        	    htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con,(String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
            // Do a lookup on the string col values
            if(htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID"))!= null)
            {
                htWhereClause.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(Normalizer.SystemNamesGetID(con,(String)htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")))));
            }




            // Returns how many rows were deleted, which may be more than one.
            return DBQueryAssistant.performDelete("T_RES_TAPE_MEDIA_CHANGER_SNAPSHOT",con,htWhereClause);
        }
        else
        {
            throw new SQLException("ERROR invalid input");
        }
    }


    /********************* Protected Methods ***********************/

    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {

	    // Every column is read from the result set regardless of which columns the query selected,
	    // so the result set must contain all of them.
	    setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));

	    setTapeMediaChangerId(DBrs.getInt("TAPE_MEDIA_CHANGER_ID"));

	    // After setFields, both the id and its name are filled in. A later update or delete on
	    // this object will look the name up again and overwrite the id with the result.
	    setSystemCreationClassNameId(DBrs.getShort("SYSTEM_CREATION_CLASS_NAME_ID"));
	    // This lookup reads m_SystemCreationClassNameId, which the line above has just set. The id
	    // setter must stay ahead of the name lookup, or the name is resolved from the previous
	    // row's id. The same pairing applies to the next two columns.
	    setSystemCreationClassName(Normalizer.SystemCreationClassNameGetName(con,m_SystemCreationClassNameId));
	    setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
	    setCreationClassName(Normalizer.CreationClassNameGetName(con,m_CreationClassNameId));
	    setSystemNamesId(DBrs.getShort("SYSTEM_NAMES_ID"));
	    setSystemNames(Normalizer.SystemNamesGetName(con,m_SystemNamesId));
	    setDeviceId(DBrs.getString("DEVICE_ID"));

	    setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));

	    setElementName(DBrs.getString("ELEMENT_NAME"));

	    setTapeLibraryId(DBrs.getInt("TAPE_LIBRARY_ID"));

	    setMediaFlipSupported(DBrs.getShort("MEDIA_FLIP_SUPPORTED"));

	    setCaption(DBrs.getString("CAPTION"));

	    setDescription(DBrs.getString("DESCRIPTION"));

	    setNodeId(DBrs.getInt("NODE_ID"));

	    setFirmwareVersion(DBrs.getString("FIRMWARE_VERSION"));

	    setLocationId(DBrs.getInt("LOCATION_ID"));

	    setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));

	    setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));

	    setDetectable(DBrs.getShort("DETECTABLE"));

	    setDisplayName(DBrs.getString("DISPLAY_NAME"));

	    setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));

	    setUserAttrib1(DBrs.getString("USER_ATTRIB1"));

	    setUserAttrib2(DBrs.getString("USER_ATTRIB2"));

	    setUserAttrib3(DBrs.getString("USER_ATTRIB3"));

	    setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));

	    setAckStatus(DBrs.getShort("ACK_STATUS"));

    }

}
