package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResBackendControllerAttributeSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Represents the record stored in the table <code>T_RES_BACKEND_CONTROLLER_ATTRIBUTE_SNAPSHOT</code>.
 *
 */

public class BackendControllerAttributeSnapshot extends TResBackendControllerAttributeSnapshotTable
{
    /**
     * Inner Class for holding the cursor of the table <code>T_RES_BACKEND_CONTROLLER_ATTRIBUTE_SNAPSHOT</code>
    */
    public static class BackendControllerAttributeSnapshotCursor extends DBCursor
    {
        /**
         * Shared object refilled on each getAttributes call; its values change whenever the cursor
         * row changes.
         */
        private BackendControllerAttributeSnapshot element;
        private DBConnection con;

		/**
          * Constructor for <code>BackendControllerAttributeSnapshotCursor</code>
          */
	public BackendControllerAttributeSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException{
              // The table name is fixed; the where clause and column vector are passed to DBCursor
              // unchanged.
              super("T_RES_BACKEND_CONTROLLER_ATTRIBUTE_SNAPSHOT", con, htWhereClause, columns);
              element = new BackendControllerAttributeSnapshot();
  	      this.con = con;
	}

        /**
          * Method which returns a new <code>BackendControllerAttributeSnapshot</code> object filled from the current row.
          *
          */
        public BackendControllerAttributeSnapshot getObject() throws SQLException
        {
            BackendControllerAttributeSnapshot el;
            el = null;
            // With no current row, DBrs is null and the method returns null.
            if (DBrs != null) {
	        el = new BackendControllerAttributeSnapshot();
	        el.setFields(con, DBrs);
	    }
	    return el;
        }

        /**
          * Method which returns the cursor's shared <code>BackendControllerAttributeSnapshot</code> object filled from the current row.
          *
          */
        public BackendControllerAttributeSnapshot getAttributes() throws SQLException{
            // Returns the same element object on every call, so callers must copy values before
            // moving to the next row.
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /**
      * Method for returning a <code>BackendControllerAttributeSnapshotCursor</code> object.
      *
      * @param conn A  <code>DBConnection</code> object representing the connection to the database.
      * @param htWhereClause A <code>Hashtable</code> object containing the columns and its values of the table
      *        <code>T_RES_BACKEND_CONTROLLER_ATTRIBUTE_SNAPSHOT</code>.
      * @param Colinfo A collection of column names of the table <code>T_RES_BACKEND_CONTROLLER_ATTRIBUTE_SNAPSHOT</code>.
      *
      * @return The object of type <code>BackendControllerAttributeSnapshotCursor</code>.
      * @throws SQLException
      */

    public static BackendControllerAttributeSnapshotCursor getCursor(DBConnection conn, Hashtable htWhereClause, Vector Colinfo)
        throws SQLException {

        return new BackendControllerAttributeSnapshotCursor(conn, htWhereClause, Colinfo);
    }

    /**
      * Default constructor to instantiate <code>BackendControllerAttributeSnapshot</code> objects.
      *
      */
    public BackendControllerAttributeSnapshot(){
			// clear() sets each field to its unset sentinel, which the checks below rely on to
			// detect missing values.
			clear();
	}

    /**
      * Parameterized Constructor to instantiate <code>BackendControllerAttributeSnapshot</code> objects.
      *
      */
    public BackendControllerAttributeSnapshot(int OperationalStatus, int BackendControllerId){
			// Fields are cleared before assignment so the constructor starts from the unset state.
			clear();
            m_OperationalStatus = OperationalStatus;
            m_BackendControllerId = BackendControllerId;
    }

    /**
     * Method for setting the column name and its value into a <code>Hashtable</code> object in the table <code>"BACKEND_CONTROLLER_ATTRIBUTE_SNAPSHOT"</code>.
     * Used internally.
     *
     * @param htColsAndValues A Hashtable containing the column names and its values for the table <code>BACKEND_CONTROLLER_ATTRIBUTE_SNAPSHOT</code>
     */
     private void setNonKeyValues(Hashtable htColsAndValues) {

             // OPERATIONAL_STATUS is the only non-key column, and it is written only when not
             // Integer.MIN_VALUE; that value therefore cannot be stored.
             if (m_OperationalStatus != Integer.MIN_VALUE)
             htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"),  String.valueOf(m_OperationalStatus));
    }

    /**
      * Method for inserting an <code>BackendControllerAttributeSnapshot</code> record into the table <code>BACKEND_CONTROLLER_ATTRIBUTE_SNAPSHOT</code>.
      *
      * @param conn A <code>DBConnection</code> object representing the connection to the database.
      *
      * @return A boolean value indicating whether the insert was successful.
      * @throws SQLException
      */

    public boolean insert(DBConnection con)throws SQLException{
            // htColsAndValues is reused between calls, so it is cleared before the new row is
            // built.
            htColsAndValues.clear();
            /** setting primary key variables **/
            if (m_BackendControllerId == Integer.MIN_VALUE)
                throw new SQLException ("ERROR: key BACKEND_CONTROLLER_ID not found");
            htColsAndValues.put(getColumnInfo("BACKEND_CONTROLLER_ID"),  String.valueOf(m_BackendControllerId));

            setNonKeyValues(htColsAndValues);
            return DBQueryAssistant.performInsert("T_RES_BACKEND_CONTROLLER_ATTRIBUTE_SNAPSHOT", con, htColsAndValues);
    }

    /**
      * Generic helper method for inserting into the table <code>BACKEND_CONTROLLER_ATTRIBUTE_SNAPSHOT</code>.
      *
      * @param conn A <code>DBConnection</code> object representing the connection to the database.
      * @param htinput A Hashtable with the set of keys as column names and its values as their corresponding values.
      *
      * @return A boolean value indicating whether the insert was successful.
      * @throws SQLException
      */

    public boolean insert(DBConnection con, Hashtable htinput)throws SQLException {
            if(con!=null && htinput!=null){
                // Only the key is required; every other entry in htinput is inserted as given.
                if ( htinput.get(getColumnInfo("BACKEND_CONTROLLER_ID"))==null)
                     throw new SQLException (" ERROR: key BACKEND_CONTROLLER_ID not found");

               return DBQueryAssistant.performInsert("T_RES_BACKEND_CONTROLLER_ATTRIBUTE_SNAPSHOT", con, htinput);
             }else{
                   throw new SQLException("ERROR invalid input");
             }
    }
    /**
      * Method for updating an <code>BackendControllerAttributeSnapshot</code> record into the table <code>BACKEND_CONTROLLER_ATTRIBUTE_SNAPSHOT</code>.
      *
      * @param con A <code>DBConnection</code> object representing the connection to the database.
      * @return Number of rows affected by the update.
      * @throws SQLException
      */

    public int update(DBConnection con)throws SQLException{
            // Both shared maps are cleared so nothing from an earlier call carries over.
            htColsAndValues.clear();
            htWhereClause.clear();
            /** setting primary key variables **/
            if (m_BackendControllerId == Integer.MIN_VALUE)
                throw new SQLException ("ERROR: key BACKEND_CONTROLLER_ID not found");
            htWhereClause.put(getColumnInfo("BACKEND_CONTROLLER_ID"),  String.valueOf(m_BackendControllerId));

            // If OPERATIONAL_STATUS is unset, the set list is empty and no column is given a new
            // value.
            setNonKeyValues(htColsAndValues);
            // The key was always added above or the method threw, so this branch never runs here.
            if( htWhereClause.size()== 0){
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }else{
                return DBQueryAssistant.performUpdate("T_RES_BACKEND_CONTROLLER_ATTRIBUTE_SNAPSHOT", con, htColsAndValues, htWhereClause);
            }
    }

    /**
      * Generic helper method for updating the table <code>BACKEND_CONTROLLER_ATTRIBUTE_SNAPSHOT</code>.
      *
      * @param conn A <code>DBConnection</code> object representing the connection to the database.
      * @param htinput A Hashtable with the set of keys as column names and its values as their corresponding values.
      *
      * @return A int value indicating number of rows updated.
      * @throws SQLException
      */

    public int update(DBConnection con, Hashtable htinput)throws SQLException{
            if(con!=null && htinput!=null){
                 // htinput is both the set list and the source of the key, so
                 // BACKEND_CONTROLLER_ID is also assigned its own value.
                 htWhereClause.clear();
                 if ( htinput.get(getColumnInfo("BACKEND_CONTROLLER_ID"))==null)
                     throw new SQLException (" ERROR: key BACKEND_CONTROLLER_ID not found");
                    htWhereClause.put(getColumnInfo("BACKEND_CONTROLLER_ID"),  htinput.get(getColumnInfo("BACKEND_CONTROLLER_ID")));

                if( htWhereClause.size()== 0){
                    throw new SQLException("Method does not work as no primary keys are specified for this table");
                }else{
			              return DBQueryAssistant.performUpdate("T_RES_BACKEND_CONTROLLER_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause);}
              }else{
                    throw new SQLException("ERROR invalid input");
            }
    }

    /**
      * Method for deleting an <code>BackendControllerAttributeSnapshot</code> record into the table <code>BACKEND_CONTROLLER_ATTRIBUTE_SNAPSHOT</code>.
      *
      * @param conn A <code>DBConnection</code> object representing the connection to the database.
      *
      * @return int A integer value meaning number of rows affected.
      * @throws SQLException
      */

    public int delete(DBConnection con) throws SQLException{
                  // Deletes the row(s) whose BACKEND_CONTROLLER_ID equals this object's key.
                  htWhereClause.clear();
                  /** setting primary key variables **/
                  if (m_BackendControllerId == Integer.MIN_VALUE)
                              throw new SQLException ("ERROR: key BACKEND_CONTROLLER_ID not found");
                          htWhereClause.put(getColumnInfo("BACKEND_CONTROLLER_ID"),  String.valueOf(m_BackendControllerId));

                if( htWhereClause.size()== 0){
                    throw new SQLException("Method does not work as no primary keys are specified for this table");
                }else{
                              return DBQueryAssistant.performDelete("T_RES_BACKEND_CONTROLLER_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
		        }
    }

    /**
      * Generic method for deleting records in the table <code>BACKEND_CONTROLLER_ATTRIBUTE_SNAPSHOT</code>.
      *
      * @param conn A <code>DBConnection</code> object representing the connection to the database.
      * @param htinput A Hashtable with the set of keys as column names and its values as their corresponding values.
      *
      * @return An int value meaning number of rows affected by the deletion operation.
      * @throws SQLException
      */

    public int delete(DBConnection con, Hashtable htinput) throws SQLException{
            if(con!=null && htinput!=null){
                     htWhereClause.clear();
                     if ( htinput.get(getColumnInfo("BACKEND_CONTROLLER_ID"))==null)
                         throw new SQLException (" ERROR: key BACKEND_CONTROLLER_ID not found");
                        htWhereClause.put(getColumnInfo("BACKEND_CONTROLLER_ID"),  htinput.get(getColumnInfo("BACKEND_CONTROLLER_ID")));

                    if( htWhereClause.size()== 0){
                        throw new SQLException("Method does not work as no primary keys are specified for this table");
                    }else{
                    		return DBQueryAssistant.performDelete("T_RES_BACKEND_CONTROLLER_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
		            	}
              }else{
                    throw new SQLException("ERROR invalid input");
              }
    }

    /**
      * This method retrieves an <code>BackendControllerAttributeSnapshot</code> record from the table <code>BACKEND_CONTROLLER_ATTRIBUTE_SNAPSHOT</code> into this object based on this
      * current object's attributes, and returns true if the row exists, false otherwise.
      *
      * @param conn A <code>DBConnection</code> object representing the connection to the database.
      *
      * @return boolean flag.
      * @throws SQLException
      */

    public boolean retrieve(DBConnection conn) throws SQLException {
        // Only the key field forms the lookup; a matching row overwrites both fields of this
        // object.
        htWhereClause.clear();
        /** setting primary key variables **/
        if (m_BackendControllerId == Integer.MIN_VALUE)
            throw new SQLException ("ERROR: key BACKEND_CONTROLLER_ID not found");
        htWhereClause.put(getColumnInfo("BACKEND_CONTROLLER_ID"),  String.valueOf(m_BackendControllerId));

        if( htWhereClause.size()== 0){
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }else{
            DBResultSet DBrs=null;
            boolean res =false;
            try{
                DBrs = DBQueryAssistant.performRetrieve("T_RES_BACKEND_CONTROLLER_ATTRIBUTE_SNAPSHOT", conn, htWhereClause, null);
                // Only the first matching row is read into this object.
                if (DBrs.next()) {
                    setFields(conn, DBrs);
                    res = true;
                }
            }finally{
                // The statement is closed whether the read succeeds or throws; if performRetrieve
                // fails, DBrs stays null.
                if (DBrs != null )
                    DBrs.getStatement().close();
            }
            return res;
        }
    }

    /**
      * Generic helper method for retrieving <code>BackendControllerAttributeSnapshot</code> rows in the table <code>BACKEND_CONTROLLER_ATTRIBUTE_SNAPSHOT</code>.
      *
      * @param conn A <code>DBConnection</code> object representing the connection to the database.
      * @param htinput A Hashtable with the set of keys as column names and its values as their corresponding values.
      *
      * @return An Object of BackendControllerAttributeSnapshot for the instance which has been retrieved.
      * @throws SQLException
      */

    public static BackendControllerAttributeSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException{
            if(con!=null && htinput!=null){
                // Static method, so a local where clause replaces the instance field.
                Hashtable htWhereClause = new Hashtable();
                BackendControllerAttributeSnapshot el=null;
                         if ( htinput.get(getColumnInfo("BACKEND_CONTROLLER_ID"))==null)
                             throw new SQLException (" ERROR: key BACKEND_CONTROLLER_ID not found");
                            htWhereClause.put(getColumnInfo("BACKEND_CONTROLLER_ID"),  htinput.get(getColumnInfo("BACKEND_CONTROLLER_ID")));
                        if( htWhereClause.size()== 0){
                            throw new SQLException("Method does not work as no primary keys are specified for this table");
                        }else{
                            DBResultSet DBrs=null;
                            try{
                                    DBrs = DBQueryAssistant.performRetrieve("T_RES_BACKEND_CONTROLLER_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
	                                if (DBrs.next()) {
		                                el = new BackendControllerAttributeSnapshot();
		                                el.setFields(con, DBrs);
		                            }
                        }finally{
                                if (DBrs != null )
                                        DBrs.getStatement().close();
                        }

                        // null means no row had the given key.
                        return el;
                        }

            }else{
                  throw new SQLException("ERROR invalid input");
            }
    }

    /**
      * Generic helper method for updating <code>BackendControllerAttributeSnapshot</code> rows.
      *
      * @param con A <code>DBConnection</code> object representing the connection to the database.
      * @param htinput A Hashtable with the set of keys as column names and its values as their corresponding values to be updated.
      * @param htWhereClause A hashtable containing field names and their values based on which update is supposed to be executed.
      *
      * @return An int value meaning number of rows affected by the update operation.
      * @throws SQLException
      */

    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException{
            // The conditions are used as given, with no key requirement, so a broad map may update
            // many rows.
            if(con!=null && htinput!=null && htWhereClause!=null){
			            return DBQueryAssistant.performUpdate("T_RES_BACKEND_CONTROLLER_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause);
            }else{
                        throw new SQLException("ERROR invalid input");
            }
    }

    /**
      * Generic helper method for deleting <code>BackendControllerAttributeSnapshot</code> rows based on some conditions.
      *
      * @param con A <code>DBConnection</code> object representing the connection to the database.
      * @param htWhereClause A hashtable containing field names and their values based on which delete is performed.
      *
      * @return An int value meaning number of rows affected by deletion.
      * @throws SQLException
      */

    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException{
            // No key check is done, so the supplied conditions alone decide which rows are
            // removed.
            if(con!=null && htWhereClause!=null){
                return DBQueryAssistant.performDelete("T_RES_BACKEND_CONTROLLER_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
            }else{
                throw new SQLException("ERROR invalid input");
            }
    }

    /*** Methods for class specific processing begin here  ***/

    /**
      * Method for setting an <code>BackendControllerAttributeSnapshot</code> record into this object.
      *
      * @param conn A <code>DBConnection</code> object representing the connection to the database.
      * @param DBrs A <code>DBResultSet</code> object.
      *
      */

    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		// Columns are read by name and must appear in the result set returned by the query.
		setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
		setBackendControllerId(DBrs.getInt("BACKEND_CONTROLLER_ID"));
	}
}
