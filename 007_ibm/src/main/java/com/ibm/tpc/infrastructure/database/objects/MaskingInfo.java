package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResMaskingInfoTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Data object for one row of T_RES_MASKING_INFO, whose only key is MASKING_INFO_ID. For numbers
 * the unset marker is the type's MIN_VALUE; for strings and the timestamp it is a DBConstants
 * reference.
 */
public class MaskingInfo extends TResMaskingInfoTable {


	/*Contains data for the T_RES_MASKING_INFO table*/


	
    public static class MaskingInfoCursor extends DBCursor {
	    /**
	     * One instance reused by getAttributes, overwritten on each call.
	     */
	    private MaskingInfo element = new MaskingInfo();
	    private DBConnection con;
		
	    public MaskingInfoCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
	    	super("T_RES_MASKING_INFO", con, htWhereClause, columns);
	    	this.con = con;
	    }

	    // getObject and getAttributes
	    public MaskingInfo getObject() throws SQLException {
	    	MaskingInfo el = null;

	        if (DBrs != null) {
	            el = new MaskingInfo();
	            el.setFields(con, DBrs);
	        }

	        return el;
	    }

	    /**
	     * Returns the shared element, so a reference kept from an earlier row will show the values
	     * of later rows.
	     */
	    public MaskingInfo getAttributes() throws SQLException {
	        if (DBrs != null) {
	            element.setFields(con, DBrs);

	            return element;
	        }

	        return null;
	    }
	}

    /**
     * Get a cursor that iterates over a query result
     * 
     * @param con - DB Connection object
     * @param htWhereClause - A Hashtable object containing the column names and their values
     * @param columns - A vector with the column names which will be retrieved.
     * @return
     * MaskingInfoCursor object.
     * @throws SQLException
     */
    public static MaskingInfoCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
    	return new MaskingInfoCursor(con, htWhereClause, columns);
    }

	/**
	 * Constructor.
	 */
	public MaskingInfo() {
        // All members start at their invalid markers, for example the int key at
        // Integer.MIN_VALUE, which insert rejects.
        clear();
	}
	

	/**
	 * Constructor.
	 *
	 * @param	MaskingInfoId the MASKING_INFO_ID field (key)
	 * @param	HostId the HOST_ID field
	 * @param	HostCaption the HOST_CAPTION field
	 * @param	HostElementName the HOST_ELEMENT_NAME field
	 * @param	CollectionId the COLLECTION_ID field
	 * @param	CollectionName the COLLECTION_NAME field
	 * @param	ContollerCop the CONTOLLER_COP field
	 * @param	SubsystemId the SUBSYSTEM_ID field
	 * @param	SettingDataId the SETTING_DATA_ID field
	 * @param	UpdateTimestamp the UPDATE_TIMESTAMP field
	 * @param	Wwpn the WWPN field
	 * @param	TpcCreated the TPC_CREATED field
	 * @param	SiteId the SITE_ID field
	 * @param	SiteName the SITE_NAME field
	 * @param	Iqn the IQN field
	 */
	public MaskingInfo(int MaskingInfoId, String HostId, String HostCaption, String HostElementName, String CollectionId, String CollectionName, String ContollerCop, int SubsystemId, int SettingDataId, Timestamp UpdateTimestamp, String Wwpn, short TpcCreated, int SiteId, String SiteName, String Iqn) {
        // Clear first; every member is then assigned, so a caller can mark a column as unset by
        // passing its marker, for example Integer.MIN_VALUE.
        clear();
		m_MaskingInfoId        = MaskingInfoId;
		m_HostId               = HostId;
		m_HostCaption          = HostCaption;
		m_HostElementName      = HostElementName;
		m_CollectionId         = CollectionId;
		m_CollectionName       = CollectionName;
		m_ContollerCop         = ContollerCop;
		m_SubsystemId          = SubsystemId;
		m_SettingDataId        = SettingDataId;
		m_UpdateTimestamp      = UpdateTimestamp;
		m_Wwpn                 = Wwpn;
		m_TpcCreated           = TpcCreated;
		m_SiteId               = SiteId;
		m_SiteName             = SiteName;
		m_Iqn                  = Iqn;
		
	}
	

	

	

	
	/**
	 * set the non Key values into a HashTable
	 * @param htColsAndValues
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues){
		
		if(m_HostId != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("HOST_ID"), m_HostId);
		}
		if(m_HostCaption != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("HOST_CAPTION"), m_HostCaption);
		}
		if(m_HostElementName != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("HOST_ELEMENT_NAME"), m_HostElementName);
		}
		if(m_CollectionId != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("COLLECTION_ID"), m_CollectionId);
		}
		if(m_CollectionName != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("COLLECTION_NAME"), m_CollectionName);
		}
		if(m_ContollerCop != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("CONTOLLER_COP"), m_ContollerCop);
		}
		// The numbers go in as strings through String.valueOf, for example 42 becomes "42". A real
		// value of Integer.MIN_VALUE cannot be stored, because it reads as unset.
		if(m_SubsystemId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		}
		if(m_SettingDataId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("SETTING_DATA_ID"), String.valueOf(m_SettingDataId));
		}
		// This is a reference test against the marker. A null timestamp is not the marker, so it
		// is still put in.
		if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE){
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		}
		if(m_Wwpn != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("WWPN"), m_Wwpn);
		}
		// m_TpcCreated is unboxed here, so it must not be null. Short.MIN_VALUE means unset.
		if(m_TpcCreated.shortValue() != Short.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("TPC_CREATED"), String.valueOf(m_TpcCreated));
		}
		if(m_SiteId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("SITE_ID"), String.valueOf(m_SiteId));
		}
		if(m_SiteName != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("SITE_NAME"), m_SiteName);
		}
		if(m_Iqn != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("IQN"), m_Iqn);
		}
		
	}
	/**
	* Insert a record in the database. <br><br>
	* 
	* 
	*
	*
	* @param   con DB connection
	* @return  True if the insert succeeded, false otherwise
	* @throws  SQLException if any SQL error or invalid values in the class members occur
	*/
	public boolean insert(DBConnection con) throws SQLException {
		// The shared map is cleared so that columns from an earlier call do not carry over.
		htColsAndValues.clear();

         // Integer.MIN_VALUE is the unset marker, so that id can never be inserted.
         if(m_MaskingInfoId==Integer.MIN_VALUE){
         	throw new SQLException("ERROR: key MASKING_INFO_ID not found");
         } 
         else{
             htColsAndValues.put(getColumnInfo("MASKING_INFO_ID"), String.valueOf(m_MaskingInfoId));
         }


         // Set non-key members
         setNonKeyValues(htColsAndValues);

		// Only columns that are set are sent; the rest get the database's own values.
		return DBQueryAssistant.performInsert("T_RES_MASKING_INFO", con, htColsAndValues);
	}

	/**
	 * Insert a record in the database.  
	 * In order to insert the record all the primary key fields must have values in the HashTable <br><br>
	 * <b>Note:</b>
	 * <li> If the htinput param contains a column which does not exist in the table it will be ignored.
	 * <li> The column names must be all upper case.
	 * <br><br/>
	 *
	 * @param   con DB Connection
	 * @param   htinput the input parameters. These are the fields/value pairs to be inserted.
	 *			All the Primary key fields columns must be defined.
	 * @return  True if the insert succeeded, false otherwise
	 * @throws  SQLException if any SQL error occurs
	 */
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

		// Only the key is checked; other entries in htinput are passed through as given.
		if (con == null || htinput == null) 
			throw new SQLException("ERROR invalid input");

		// Checks each primary key
		if(htinput.get(getColumnInfo("MASKING_INFO_ID")) == null )
			throw new SQLException(" ERROR: key MASKING_INFO_ID not found");

		return DBQueryAssistant.performInsert("T_RES_MASKING_INFO", con, htinput);
	}
	


	/**
	 * Update the record having the same key as this MaskingInfo object with its non-key values.
	 * <b>Key values must be set</b>.
	 * <br><br>
     * Notes: <li> Non-key members holding the invalid marker value are not included in the update.
	 *
	 * @param con DBConnection object
	 * @return the number of updated records
	 * @throws SQLException if a database error occurs or the key is not set
	 */
	public int update(DBConnection con) throws SQLException {
		
		// Both shared maps are cleared so that no earlier state affects the where clause or the
		// SET list.
		htColsAndValues.clear();
		htWhereClause.clear();

         // The key goes into the where clause as a string, just as in insert.
         if(m_MaskingInfoId==Integer.MIN_VALUE){
         	throw new SQLException("ERROR: key MASKING_INFO_ID not found");
         } 
         else{
             htWhereClause.put(getColumnInfo("MASKING_INFO_ID"), String.valueOf(m_MaskingInfoId));
         }


         // Set non-key members
         setNonKeyValues(htColsAndValues);

        // The key is always present at this point, so this guard cannot fire here.
        if(htWhereClause.size() == 0)
        	throw new SQLException("Method does not work as no primary keys are specified for this table");

        // Invoke the perform update method
        return DBQueryAssistant.performUpdate("T_RES_MASKING_INFO", con, htColsAndValues, htWhereClause);
        
	}

	/**
	 * Update records in the database. Only column fields set in htinput will be updated
	 * <b>Note:</b>
	 * <li> If the <i>htinput</i> hashtable contains a column which does not exist in the table it will be ignored.
	 * <li> The column names must be all upper case.
	 *
	 * <br><br/>
	 *
	 * @param   con DBConnection
	 * @param   htinput the input parameters. These are the fields/value pairs to be updated.
	 * @return  the number of updated records
	 * @throws  SQLException if any SQL error occurs
	 */
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

		// htinput gives both the new values and the key. The key is also written back as a SET
		// value.
		if (con == null || htinput == null) 
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

		// Checks each primary key
		if(htinput.get(getColumnInfo("MASKING_INFO_ID")) == null )
			throw new SQLException(" ERROR: key MASKING_INFO_ID not found");
		// The where clause holds only MASKING_INFO_ID, so at most one row is targeted.
		htWhereClause.put(getColumnInfo("MASKING_INFO_ID"), htinput.get(getColumnInfo("MASKING_INFO_ID")));

        if(htWhereClause.size() == 0)
        	throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_RES_MASKING_INFO", con, htinput, htWhereClause);
	}

	/**
	 * Delete the record having the same key as this MaskingInfo object.
	 * <br><br>
     * Note: <li> Method does not work if no primary keys are specified for 
     *            a table in the database.
     *       <li> The primary key of the table must be set in this object.
	 *
	 * @param con DBConnection object
	 * @return <code>1</code> if one record was deleted, otherwise <code>0</code>
	 * @throws SQLException if a database error occurs or the key is not set
	 */
	public int delete(DBConnection con) throws SQLException {

		// Only the where map is used, and it is cleared first.
		htWhereClause.clear();

         // The key must be set, which limits the delete to this object's row.
         if(m_MaskingInfoId==Integer.MIN_VALUE){
         	throw new SQLException("ERROR: key MASKING_INFO_ID not found");
         } 
         else{
             htWhereClause.put(getColumnInfo("MASKING_INFO_ID"), String.valueOf(m_MaskingInfoId));
         }


        if(htWhereClause.size() == 0)
        	throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_RES_MASKING_INFO", con, htWhereClause);
	}

	/**
	 * Delete a record in the database.
	 * The record(s) matching the primary key values given in htinput are deleted.
	 *
	 * <br><br>
	 * <b>Note:</b>
	 * <li> If the <i>htinput</i> hashtable contains a column which does not exist in the table it will be ignored.
	 * <li> The column names must be all upper case.
	 *
	 * <br><br/>
	 *
	 * @param   con DB Connection
	 * @param   htinput
	 * @return  the number of items deleted
	 * @throws  SQLException if any SQL error occurs
	 */
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

		// Only MASKING_INFO_ID from htinput is used as the filter; other entries are ignored.
		if (con == null || htinput == null) 
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

		// Checks each primary key
		if(htinput.get(getColumnInfo("MASKING_INFO_ID")) == null )
			throw new SQLException(" ERROR: key MASKING_INFO_ID not found");
		htWhereClause.put(getColumnInfo("MASKING_INFO_ID"), htinput.get(getColumnInfo("MASKING_INFO_ID")));

        if(htWhereClause.size() == 0)
        	throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_MASKING_INFO", con, htWhereClause);
	}

	/**
	 * Fills the object with an entry from the T_RES_MASKING_INFO table having the same key as this MaskingInfo object.
	 * <br><br>
     * Note: <li> The primary key of the table must be set in this object.
     *       <li> The first DB record that matches the search criteria is retrieved.
     *       <li> Method does not work if no primary keys are specified for a table in the database.
	 *
	 * @param con DBConnection object
	 * @return <code>true</code> if one record was retrieved, otherwise <code>false</code>
	 * @throws SQLException if a database error occurs or the key is not set
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		
		// The where clause comes from the member key; setFields then replaces every member, key
		// included.
		htWhereClause.clear();

         if(m_MaskingInfoId==Integer.MIN_VALUE){
         	throw new SQLException("ERROR: key MASKING_INFO_ID not found");
         } 
         else{
             htWhereClause.put(getColumnInfo("MASKING_INFO_ID"), String.valueOf(m_MaskingInfoId));
         }


        if(htWhereClause.size() == 0)
        	throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;

        boolean res = false;

        // Invoke the perform retrieve method
        try {
          // A null column list fetches all columns, which setFields reads.
          DBrs = DBQueryAssistant.performRetrieve("T_RES_MASKING_INFO", con, htWhereClause, null);

          // Reads only the first match. When nothing matches, the members stay unchanged and false
          // is returned.
          if (DBrs.next()) {
              setFields(con, DBrs);

              res = true;
          }
        }
        finally {
          // The statement is closed even when mapping fails. DBrs stays null only when the query
          // itself threw.
          if (DBrs != null)
              DBrs.getStatement().close();
        }

        return res;
	}
	
	/**
	 * retrieve a record from T_RES_MASKING_INFO table, given key fields passed in the hashtable <br><br>
	 * <b>Note:</b>
	 * <li> If the <i>htinput</i> hashtable contains a column which does not exist in the table it will be ignored.
	 * <li> The column names must be all upper case.
	 *
	 * <br><br/>
	 *
	 * @param   con
	 * @param   htinput the input parameters. These are the fields/value pairs used as the search criteria.
	 *			All the Primary key fields columns must be defined.
	 * @return  an MaskingInfo object containing the record having the primary key passed as input
	 * @throws  SQLException if any SQL error occurs
	 */
	public static MaskingInfo retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

		// Static form with its own local where map, so no instance state is shared.
		if (con == null || htinput == null) 
			throw new SQLException("ERROR invalid input");

		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
		MaskingInfo el = null;

		// Checks each primary key
		if(htinput.get(getColumnInfo("MASKING_INFO_ID")) == null )
			throw new SQLException(" ERROR: key MASKING_INFO_ID not found");
		htWhereClause.put(getColumnInfo("MASKING_INFO_ID"), htinput.get(getColumnInfo("MASKING_INFO_ID")));

        if(htWhereClause.size() == 0)
        	throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;

        try {
          DBrs = DBQueryAssistant.performRetrieve("T_RES_MASKING_INFO", con, htWhereClause, null);

          if (DBrs.next()) {
        	  // An object is built only when a row is found; otherwise the caller gets null.
        	  el = new MaskingInfo();
        	  el.setFields(con, DBrs);
          }
        }
        finally {
          if (DBrs != null)
              DBrs.getStatement().close();
        }

        return el;
	}

	
	/**
	 * update records from T_RES_MASKING_INFO table, given the values passed in the hashtable that will be updated and using a whereclause.
	 * This is a "static" method, so no MaskingInfo instance is needed. <br><br>
	 * <b>Note:</b>
	 * <li> If the <i>htinput</i> or <i>htWhereClause</i> hashtable contains a column which
	 *      does not exist in the table it will be ignored.
	 * <li> The column names must be all upper case.
	 *
	 * <br><br/>
	 *
	 * @param   con DBConnection
	 * @param   htinput the input parameters. These are the fields/value pairs to be updated.
	 * @param   htWhereClause the where clause parameters. These are the fields/value pairs to be used in the where clause.
	 * @return  number of updated records
	 * @throws  SQLException if any SQL error occurs
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {

		// The where clause is not checked, so an empty one updates the whole table.
		if (con == null || htinput == null || htWhereClause == null) 
			throw new SQLException("ERROR invalid input");


		return DBQueryAssistant.performUpdate("T_RES_MASKING_INFO", con, htinput, htWhereClause);
		
	}

	
	/**
	 * delete records from T_RES_MASKING_INFO table, given the values passed in the hashtable using a whereclause.
	 * This is a "static" method, so no MaskingInfo instance is needed. <br><br>
	 * <b>Note:</b>
	 * <li> If the <i>htWhereClause</i> hashtable contains a column which
	 *      does not exist in the table it will be ignored.
	 * <li> The column names must be all upper case.
	 *
	 * <br><br/>
	 *
	 * @param   con DBConnection
	 * @param   htWhereClause the where clause parameters. These are the fields/value pairs to be used in the where clause.
	 * @return  number of deleted records 
	 * @throws  SQLException if any SQL error occurs
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {

		// The where clause is not checked, so an empty one deletes every row.
		if (con == null || htWhereClause == null) 
			throw new SQLException("ERROR invalid input");


		return DBQueryAssistant.performDelete("T_RES_MASKING_INFO", con, htWhereClause);
		
	}

	/**
	 * Sets all the class members from  the DBResultSet columns
	 *
	 * @param con
	 * @param	DBrs the DBResultSet containing the new values
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {

		 // Every column is read by name into its member. What a NULL numeric column turns into
		 // depends on DBResultSet's getInt and getShort.
		 setMaskingInfoId(DBrs.getInt("MASKING_INFO_ID"));
		 setHostId(DBrs.getString("HOST_ID"));
		 setHostCaption(DBrs.getString("HOST_CAPTION"));
		 setHostElementName(DBrs.getString("HOST_ELEMENT_NAME"));
		 setCollectionId(DBrs.getString("COLLECTION_ID"));
		 setCollectionName(DBrs.getString("COLLECTION_NAME"));
		 setContollerCop(DBrs.getString("CONTOLLER_COP"));
		 setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		 setSettingDataId(DBrs.getInt("SETTING_DATA_ID"));
		 setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		 setWwpn(DBrs.getString("WWPN"));
		 setTpcCreated(DBrs.getShort("TPC_CREATED"));
		 setSiteId(DBrs.getInt("SITE_ID"));
		 setSiteName(DBrs.getString("SITE_NAME"));
		 setIqn(DBrs.getString("IQN"));
	}


}
