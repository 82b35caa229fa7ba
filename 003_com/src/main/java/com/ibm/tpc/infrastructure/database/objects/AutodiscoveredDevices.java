package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResAutodiscoveredDevicesTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Represents the record stored in the table <code>T_RES_AUTODISCOVERED_DEVICES</code>.
 *
 */

public class AutodiscoveredDevices extends TResAutodiscoveredDevicesTable
{
    /**
     * Inner Class for holding the cursor of the table <code>T_RES_AUTODISCOVERED_DEVICES</code>
    */
    public static class AutodiscoveredDevicesCursor extends DBCursor
    {
        /**
         * Shared instance reused by getAttributes; every call overwrites it with the current row,
         * so callers that keep it across rows see only the latest values.
         */
        private AutodiscoveredDevices element;
        private DBConnection con;

		/**
          * Constructor for <code>AutodiscoveredDevicesCursor</code>
          */
	public AutodiscoveredDevicesCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException{
              // The table name is fixed here; the where clause and column list are handed on
              // unchanged to DBCursor, which builds the query.
              super("T_RES_AUTODISCOVERED_DEVICES", con, htWhereClause, columns);
              // Created once per cursor so getAttributes can refill it without allocating a new
              // object for each row.
              element = new AutodiscoveredDevices();
  	      this.con = con;
	}

        /**
          * Method which returns a new <code>AutodiscoveredDevices</code> object filled from the current row.
          *
          */
        public AutodiscoveredDevices getObject() throws SQLException
        {
            AutodiscoveredDevices el;
            el = null;
            // DBrs is null when the cursor has no current row; the method then returns null rather
            // than throwing.
            if (DBrs != null) {
	        // A fresh object per call, so results from earlier rows stay independent of later
	        // ones, unlike getAttributes.
	        el = new AutodiscoveredDevices();
	        el.setFields(con, DBrs);
	    }
	    return el;
        }

        /**
          * Method which returns the cursor's shared <code>AutodiscoveredDevices</code> object filled from the current row.
          *
          */
        public AutodiscoveredDevices getAttributes() throws SQLException{
            // Returns the same element object on every call; copy its values before advancing if
            // they must be kept.
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
         }
    }

    /**
      * Method for returning a <code>AutodiscoveredDevicesCursor</code> object.
      *
      * @param conn A  <code>DBConnection</code> object representing the connection to the database.
      * @param htWhereClause A <code>Hashtable</code> object containing the columns and its values of the table
      *        <code>T_RES_AUTODISCOVERED_DEVICES</code>.
      * @param Colinfo A collection of column names of the table <code>T_RES_AUTODISCOVERED_DEVICES</code>.
      *
      * @return The object of type <code>AutodiscoveredDevicesCursor</code>.
      * @throws SQLException
      */

    public static AutodiscoveredDevicesCursor getCursor(DBConnection conn, Hashtable htWhereClause, Vector Colinfo)
        throws SQLException {

        return new AutodiscoveredDevicesCursor(conn, htWhereClause, Colinfo);
    }

    /**
      * Default constructor to instantiate <code>AutodiscoveredDevices</code> objects.
      *
      */
    public AutodiscoveredDevices(){
			// clear() comes from the table superclass and sets fields to their "unset" sentinels,
			// which the key and non-key checks below test for.
			clear();
	}

    /**
      * Parameterized Constructor to instantiate <code>AutodiscoveredDevices</code> objects.
      *
      */
    public AutodiscoveredDevices(int AutodiscoverId, int ResourceType, Timestamp DiscoveredTime, String IpAddress, String Type, short OsType, String Description, String Name){
			// Fields are cleared first so any column not passed in stays at its unset sentinel.
			clear();
            m_AutodiscoverId = AutodiscoverId;
            m_ResourceType = ResourceType;
            m_DiscoveredTime = DiscoveredTime;
            m_IpAddress = IpAddress;
            m_Type = Type;
            m_OsType = OsType;
            m_Description = Description;
            m_Name = Name;
    }

    /**
     * Method for setting the column name and its value into a <code>Hashtable</code> object in the table <code>"AUTODISCOVERED_DEVICES"</code>.
     * Used internally.
     *
     * @param htColsAndValues A Hashtable containing the column names and its values for the table <code>AUTODISCOVERED_DEVICES</code>
     */
     private void setNonKeyValues(Hashtable htColsAndValues) {

             // Integer.MIN_VALUE marks an unset int, so a real value of MIN_VALUE can never be
             // written to the table.
             if (m_AutodiscoverId != Integer.MIN_VALUE)
             htColsAndValues.put(getColumnInfo("AUTODISCOVER_ID"),  String.valueOf(m_AutodiscoverId));
             // The string and timestamp checks compare references with != against the DBConstants
             // sentinels, so only the exact sentinel object counts as unset; an equal but distinct
             // object is written.
             if(m_DiscoveredTime != DBConstants.INVALID_TIMESTAMP_VALUE)
             htColsAndValues.put(getColumnInfo("DISCOVERED_TIME"), m_DiscoveredTime);
             if(m_Type != DBConstants.INVALID_STRING_VALUE)
             htColsAndValues.put(getColumnInfo("TYPE"), m_Type);
             // Short.MIN_VALUE is the unset marker for OS_TYPE, so that value cannot be stored
             // either.
             if (m_OsType != Short.MIN_VALUE)
             htColsAndValues.put(getColumnInfo("OS_TYPE"),  String.valueOf(m_OsType));
             if(m_Description != DBConstants.INVALID_STRING_VALUE)
             htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);
    }

    /**
      * Method for inserting an <code>AutodiscoveredDevices</code> record into the table <code>AUTODISCOVERED_DEVICES</code>.
      *
      * @param conn A <code>DBConnection</code> object representing the connection to the database.
      *
      * @return A boolean value indicating whether the insert was successful.
      * @throws SQLException
      */

    public boolean insert(DBConnection con)throws SQLException{
            // htColsAndValues is an instance field shared by insert and update, so it is emptied
            // first to drop columns left over from an earlier call.
            htColsAndValues.clear();
            /** setting primary key variables **/
            if (m_ResourceType == Integer.MIN_VALUE)
                throw new SQLException ("ERROR: key RESOURCE_TYPE not found");
            htColsAndValues.put(getColumnInfo("RESOURCE_TYPE"),  String.valueOf(m_ResourceType));
             if (m_IpAddress == DBConstants.INVALID_STRING_VALUE)
                throw new SQLException ("ERROR: key IP_ADDRESS not found");
            htColsAndValues.put(getColumnInfo("IP_ADDRESS"), m_IpAddress);
             if (m_Name == DBConstants.INVALID_STRING_VALUE)
                throw new SQLException ("ERROR: key NAME not found");
            htColsAndValues.put(getColumnInfo("NAME"), m_Name);

            // Non-key columns are added after the keys; any left at their sentinel are omitted, so
            // the database supplies its own value for them.
            setNonKeyValues(htColsAndValues);
            return DBQueryAssistant.performInsert("T_RES_AUTODISCOVERED_DEVICES", con, htColsAndValues);
    }

    /**
      * Generic helper method for inserting into the table <code>AUTODISCOVERED_DEVICES</code>.
      *
      * @param conn A <code>DBConnection</code> object representing the connection to the database.
      * @param htinput A Hashtable with the set of keys as column names and its values as their corresponding values.
      *
      * @return A boolean value indicating whether the insert was successful.
      * @throws SQLException
      */

    public boolean insert(DBConnection con, Hashtable htinput)throws SQLException {
            // A null connection or map is reported as an SQLException, not a NullPointerException.
            if(con!=null && htinput!=null){
                // Only the key columns are checked; every other entry in htinput is passed
                // straight to the insert as given.
                if ( htinput.get(getColumnInfo("RESOURCE_TYPE"))==null)
                     throw new SQLException (" ERROR: key RESOURCE_TYPE not found");
                if ( htinput.get(getColumnInfo("IP_ADDRESS"))==null)
                     throw new SQLException (" ERROR: key IP_ADDRESS not found");
                if ( htinput.get(getColumnInfo("NAME"))==null)
                     throw new SQLException (" ERROR: key NAME not found");

               return DBQueryAssistant.performInsert("T_RES_AUTODISCOVERED_DEVICES", con, htinput);
             }else{
                   throw new SQLException("ERROR invalid input");
             }
    }
    /**
      * Method for updating an <code>AutodiscoveredDevices</code> record into the table <code>AUTODISCOVERED_DEVICES</code>.
      *
      * @param con A <code>DBConnection</code> object representing the connection to the database.
      * @return Number of rows affected by the update.
      * @throws SQLException
      */

    public int update(DBConnection con)throws SQLException{
            // Both shared maps are emptied so columns and conditions from an earlier call do not
            // leak into this update.
            htColsAndValues.clear();
            htWhereClause.clear();
            /** setting primary key variables **/
            if (m_ResourceType == Integer.MIN_VALUE)
                throw new SQLException ("ERROR: key RESOURCE_TYPE not found");
            htWhereClause.put(getColumnInfo("RESOURCE_TYPE"),  String.valueOf(m_ResourceType));
             if (m_IpAddress == DBConstants.INVALID_STRING_VALUE)
                throw new SQLException ("ERROR: key IP_ADDRESS not found");
            htWhereClause.put(getColumnInfo("IP_ADDRESS"),  m_IpAddress);
             if (m_Name == DBConstants.INVALID_STRING_VALUE)
                throw new SQLException ("ERROR: key NAME not found");
            htWhereClause.put(getColumnInfo("NAME"),  m_Name);

            // The key columns go only into the where clause, so this update never changes
            // RESOURCE_TYPE, IP_ADDRESS or NAME.
            setNonKeyValues(htColsAndValues);
            // Every path above either adds three keys or throws, so this branch is never reached
            // here.
            if( htWhereClause.size()== 0){
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }else{
                return DBQueryAssistant.performUpdate("T_RES_AUTODISCOVERED_DEVICES", con, htColsAndValues, htWhereClause);
            }
    }

    /**
      * Generic helper method for updating the table <code>AUTODISCOVERED_DEVICES</code>.
      *
      * @param conn A <code>DBConnection</code> object representing the connection to the database.
      * @param htinput A Hashtable with the set of keys as column names and its values as their corresponding values.
      *
      * @return A int value indicating number of rows updated.
      * @throws SQLException
      */

    public int update(DBConnection con, Hashtable htinput)throws SQLException{
            if(con!=null && htinput!=null){
                 // The where clause gets the keys from htinput, but the whole htinput, keys
                 // included, is also passed as the values to set.
                 htWhereClause.clear();
                 if ( htinput.get(getColumnInfo("RESOURCE_TYPE"))==null)
                     throw new SQLException (" ERROR: key RESOURCE_TYPE not found");
                    htWhereClause.put(getColumnInfo("RESOURCE_TYPE"),  htinput.get(getColumnInfo("RESOURCE_TYPE")));
                 if ( htinput.get(getColumnInfo("IP_ADDRESS"))==null)
                     throw new SQLException (" ERROR: key IP_ADDRESS not found");
                    htWhereClause.put(getColumnInfo("IP_ADDRESS"),  htinput.get(getColumnInfo("IP_ADDRESS")));
                 if ( htinput.get(getColumnInfo("NAME"))==null)
                     throw new SQLException (" ERROR: key NAME not found");
                    htWhereClause.put(getColumnInfo("NAME"),  htinput.get(getColumnInfo("NAME")));

                if( htWhereClause.size()== 0){
                    throw new SQLException("Method does not work as no primary keys are specified for this table");
                }else{
			              return DBQueryAssistant.performUpdate("T_RES_AUTODISCOVERED_DEVICES", con, htinput, htWhereClause);}
              }else{
                    throw new SQLException("ERROR invalid input");
            }
    }

    /**
      * Method for deleting an <code>AutodiscoveredDevices</code> record into the table <code>AUTODISCOVERED_DEVICES</code>.
      *
      * @param conn A <code>DBConnection</code> object representing the connection to the database.
      *
      * @return int A integer value meaning number of rows affected.
      * @throws SQLException
      */

    public int delete(DBConnection con) throws SQLException{
                  // Deletes only the single row matching all three key fields held by this object.
                  htWhereClause.clear();
                  /** setting primary key variables **/
                  if (m_ResourceType == Integer.MIN_VALUE)
                              throw new SQLException ("ERROR: key RESOURCE_TYPE not found");
                          htWhereClause.put(getColumnInfo("RESOURCE_TYPE"),  String.valueOf(m_ResourceType));
                   if (m_IpAddress == DBConstants.INVALID_STRING_VALUE)
                              throw new SQLException ("ERROR: key IP_ADDRESS not found");
                          htWhereClause.put(getColumnInfo("IP_ADDRESS"),  m_IpAddress);
                   if (m_Name == DBConstants.INVALID_STRING_VALUE)
                              throw new SQLException ("ERROR: key NAME not found");
                          htWhereClause.put(getColumnInfo("NAME"),  m_Name);

                if( htWhereClause.size()== 0){
                    throw new SQLException("Method does not work as no primary keys are specified for this table");
                }else{
                              return DBQueryAssistant.performDelete("T_RES_AUTODISCOVERED_DEVICES", con, htWhereClause);
		        }
    }

    /**
      * Generic method for deleting records in the table <code>AUTODISCOVERED_DEVICES</code>.
      *
      * @param conn A <code>DBConnection</code> object representing the connection to the database.
      * @param htinput A Hashtable with the set of keys as column names and its values as their corresponding values.
      *
      * @return An int value meaning number of rows affected by the deletion operation.
      * @throws SQLException
      */

    public int delete(DBConnection con, Hashtable htinput) throws SQLException{
            // Unlike the static deletes, this version insists on all three keys, so it cannot
            // remove rows by a partial condition.
            if(con!=null && htinput!=null){
                     htWhereClause.clear();
                     if ( htinput.get(getColumnInfo("RESOURCE_TYPE"))==null)
                         throw new SQLException (" ERROR: key RESOURCE_TYPE not found");
                        htWhereClause.put(getColumnInfo("RESOURCE_TYPE"),  htinput.get(getColumnInfo("RESOURCE_TYPE")));
                     if ( htinput.get(getColumnInfo("IP_ADDRESS"))==null)
                         throw new SQLException (" ERROR: key IP_ADDRESS not found");
                        htWhereClause.put(getColumnInfo("IP_ADDRESS"),  htinput.get(getColumnInfo("IP_ADDRESS")));
                     if ( htinput.get(getColumnInfo("NAME"))==null)
                         throw new SQLException (" ERROR: key NAME not found");
                        htWhereClause.put(getColumnInfo("NAME"),  htinput.get(getColumnInfo("NAME")));

                    if( htWhereClause.size()== 0){
                        throw new SQLException("Method does not work as no primary keys are specified for this table");
                    }else{
                    		return DBQueryAssistant.performDelete("T_RES_AUTODISCOVERED_DEVICES", con, htWhereClause);
		            	}
              }else{
                    throw new SQLException("ERROR invalid input");
              }
    }

    /**
      * This method retrieves an <code>AutodiscoveredDevices</code> record from the table <code>AUTODISCOVERED_DEVICES</code> into this object based on this
      * current object's attributes, and returns true if the row exists, false otherwise.
      *
      * @param conn A <code>DBConnection</code> object representing the connection to the database.
      *
      * @return boolean flag.
      * @throws SQLException
      */

    public boolean retrieve(DBConnection conn) throws SQLException {
        // The lookup uses only the three key fields; any other fields already set on this object
        // are ignored, then overwritten if a row is found.
        htWhereClause.clear();
        /** setting primary key variables **/
        if (m_ResourceType == Integer.MIN_VALUE)
            throw new SQLException ("ERROR: key RESOURCE_TYPE not found");
        htWhereClause.put(getColumnInfo("RESOURCE_TYPE"),  String.valueOf(m_ResourceType));
        if (m_IpAddress == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException ("ERROR: key IP_ADDRESS not found");
        htWhereClause.put(getColumnInfo("IP_ADDRESS"),  m_IpAddress);
        if (m_Name == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException ("ERROR: key NAME not found");
        htWhereClause.put(getColumnInfo("NAME"),  m_Name);

        if( htWhereClause.size()== 0){
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }else{
            DBResultSet DBrs=null;
            boolean res =false;
            try{
                DBrs = DBQueryAssistant.performRetrieve("T_RES_AUTODISCOVERED_DEVICES", conn, htWhereClause, null);
                // Only the first row is read; with a full key at most one row is expected.
                if (DBrs.next()) {
                    setFields(conn, DBrs);
                    res = true;
                }
            }finally{
                // The statement is closed even if next or setFields throws; if performRetrieve
                // itself fails, DBrs stays null and nothing is closed.
                if (DBrs != null )
                    DBrs.getStatement().close();
            }
            // false means no row matched, and this object's fields are then left as they were.
            return res;
        }
    }

    /**
      * Generic helper method for retrieving <code>AutodiscoveredDevices</code> rows in the table <code>AUTODISCOVERED_DEVICES</code>.
      *
      * @param conn A <code>DBConnection</code> object representing the connection to the database.
      * @param htinput A Hashtable with the set of keys as column names and its values as their corresponding values.
      *
      * @return An Object of AutodiscoveredDevices for the instance which has been retrieved.
      * @throws SQLException
      */

    public static AutodiscoveredDevices retrieve(DBConnection con, Hashtable htinput) throws SQLException{
            if(con!=null && htinput!=null){
                // A local where clause is used because this method is static and cannot touch the
                // instance field.
                Hashtable htWhereClause = new Hashtable();
                AutodiscoveredDevices el=null;
                         if ( htinput.get(getColumnInfo("RESOURCE_TYPE"))==null)
                             throw new SQLException (" ERROR: key RESOURCE_TYPE not found");
                            htWhereClause.put(getColumnInfo("RESOURCE_TYPE"),  htinput.get(getColumnInfo("RESOURCE_TYPE")));
                         if ( htinput.get(getColumnInfo("IP_ADDRESS"))==null)
                             throw new SQLException (" ERROR: key IP_ADDRESS not found");
                            htWhereClause.put(getColumnInfo("IP_ADDRESS"),  htinput.get(getColumnInfo("IP_ADDRESS")));
                         if ( htinput.get(getColumnInfo("NAME"))==null)
                             throw new SQLException (" ERROR: key NAME not found");
                            htWhereClause.put(getColumnInfo("NAME"),  htinput.get(getColumnInfo("NAME")));
                        if( htWhereClause.size()== 0){
                            throw new SQLException("Method does not work as no primary keys are specified for this table");
                        }else{
                            DBResultSet DBrs=null;
                            try{
                                    DBrs = DBQueryAssistant.performRetrieve("T_RES_AUTODISCOVERED_DEVICES", con, htWhereClause, null);
	                                if (DBrs.next()) {
		                                el = new AutodiscoveredDevices();
		                                el.setFields(con, DBrs);
		                            }
                        }finally{
                                if (DBrs != null )
                                        DBrs.getStatement().close();
                        }

                        // Returns null when no row matches.
                        return el;
                        }

            }else{
                  throw new SQLException("ERROR invalid input");
            }
    }

    /**
      * Generic helper method for updating <code>AutodiscoveredDevices</code> rows.
      *
      * @param con A <code>DBConnection</code> object representing the connection to the database.
      * @param htinput A Hashtable with the set of keys as column names and its values as their corresponding values to be updated.
      * @param htWhereClause A hashtable containing field names and their values based on which update is supposed to be executed.
      *
      * @return An int value meaning number of rows affected by the update operation.
      * @throws SQLException
      */

    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException{
            // No key check is done: whatever htWhereClause holds becomes the condition, so a broad
            // or empty map may affect many rows.
            if(con!=null && htinput!=null && htWhereClause!=null){
			            return DBQueryAssistant.performUpdate("T_RES_AUTODISCOVERED_DEVICES", con, htinput, htWhereClause);
            }else{
                        throw new SQLException("ERROR invalid input");
            }
    }

    /**
      * Generic helper method for deleting <code>AutodiscoveredDevices</code> rows based on some conditions.
      *
      * @param con A <code>DBConnection</code> object representing the connection to the database.
      * @param htWhereClause A hashtable containing field names and their values based on which delete is performed.
      *
      * @return An int value meaning number of rows affected by deletion.
      * @throws SQLException
      */

    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException{
            // As with the static update, the conditions are used as given, without requiring key
            // columns.
            if(con!=null && htWhereClause!=null){
                return DBQueryAssistant.performDelete("T_RES_AUTODISCOVERED_DEVICES", con, htWhereClause);
            }else{
                throw new SQLException("ERROR invalid input");
            }
    }

    /*** Methods for class specific processing begin here  ***/

    /**
      * Method for setting an <code>AutodiscoveredDevices</code> record into this object.
      *
      * @param conn A <code>DBConnection</code> object representing the connection to the database.
      * @param DBrs A <code>DBResultSet</code> object.
      *
      */

    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		// Columns are read by name, so this must match the column names the table query returns.
		setAutodiscoverId(DBrs.getInt("AUTODISCOVER_ID"));
		setResourceType(DBrs.getInt("RESOURCE_TYPE"));
		setDiscoveredTime(DBrs.getTimestamp("DISCOVERED_TIME"));
		setIpAddress(DBrs.getString("IP_ADDRESS"));
		setType(DBrs.getString("TYPE"));
		setOsType(DBrs.getShort("OS_TYPE"));
		setDescription(DBrs.getString("DESCRIPTION"));
		setName(DBrs.getString("NAME"));
	}
}
