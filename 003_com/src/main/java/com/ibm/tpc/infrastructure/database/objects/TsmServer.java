package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResTsmServerTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;


/**
 * Row object for T_RES_TSM_SERVER. HOST and PORT together form the key: every keyed insert,
 * update, delete and retrieve demands both and throws SQLException before touching the database if
 * either is missing.
 */
public class TsmServer extends TResTsmServerTable {
 
   /**
    * Cursor over the rows that match a where clause, limited to the listed columns.
    */
   public static class TsmServerCursor extends DBCursor {

      /**
       * One shared instance is refilled by getAttributes() on each row, so holding on to it across
       * next() calls sees its values change.
       */
      private TsmServer element = new TsmServer();
      /**
       * Kept so setFields can be given the same connection the cursor was opened on.
       */
      private DBConnection con = null;

      /**
       * Constructs a TsmServerCursor for the corresponding query
       * @param con the connection
       * @param htWhereClause, the where clause used in the retrieving columns 
       * @param columns the required Vector of strings which corresponds to a column list
       **/
      public TsmServerCursor( DBConnection con, Hashtable htWhereClause, Vector columns ) throws SQLException
      {  
         super("T_RES_TSM_SERVER",con,htWhereClause, columns);
         this.con = con;
      }

      /**
       * @return returns a TsmServer object for the next tuple in the cursor
       * Note: you have to apply next() on the cursor before using this method
       **/
      public TsmServer getObject() throws SQLException
      {
         TsmServer el = null;
         // DBrs is null once the cursor has run past its last row; null is then returned instead
         // of an empty object.
         if (DBrs != null) {
            // A fresh object per call, so the caller may keep it after the cursor moves on, unlike
            // getAttributes().
            el = new TsmServer();
            el.setFields(con, DBrs);
         }
         return el;
      }

      /**
       * @return returns a TsmServer object whose attributes are set to 
       * values in the next tuple of the cursor.
       * Note: This is an alternative to getObject(). You should apply this method
       * only when iterating over all the objects from the cursor. You should 
       * not store this object and assume it will remain unchanged.
       * Every call returns the same TsmServer object, with its 
       * variables set to that of the current row. You can avoid repeated 
       * overhead of creating new objects by calling this method. 
       * Note: you have to apply next() on the cursor before using this method
       **/
      public TsmServer getAttributes() throws SQLException
      {
         // if there are no more rows, then DBrs takes a null value. 
         if( DBrs != null ) {
            // Overwrites the shared element in place; any earlier reference to it now shows this
            // row.
            element.setFields(con, DBrs);
            return  element;
         }
         else
            return null;
      }

   }

   /**
    * get a TsmServer Cursor 
    * @param con the connection
    * @param htWhereClause, the where clause used in the query 
    * @param columns the required Vector of strings corresponding to the required column list
    **/
   public static TsmServerCursor getCursor( DBConnection con, Hashtable htWhereClause, Vector columns )
   throws SQLException {
      // Thin factory; the cursor itself runs the query on construction.
      return new TsmServerCursor(con, htWhereClause,columns);
   }

   public TsmServer()
   {
        // Starts every field at its "unset" value so that setNonKeyValues and the key checks can
        // tell which fields were never given.
        clear();
   }

   public TsmServer(
         int TsmServerId,
         int ComputerId,
         String Host,
         int Port,
         String UserName,
         String Password,
         String Name,
         String Label,
         String Description,
         String Type,
         String Guid,
         String Platform,
         int Version,
         int Release,
         int Level,
         int Sublevel,
         short ConnectionStatus,
         String Licensecompliance,
         String UserAttrib1,
         String UserAttrib2,
         String UserAttrib3,
         int NodeCount,
         long NumFilesTotal,
         long PhysicalMbTotal,
         long LogicalMbTotal,
         short Detectable,
         Timestamp UpdateTimestamp
         ) 
   {
       // clear() first, then every field is assigned, so no field keeps an unset value unless the
       // caller passes one in.
       clear();
       // set the key and non key values
       super.m_TsmServerId = TsmServerId;
       super.m_ComputerId = ComputerId;
       super.m_Host = Host;
       super.m_Port = Port;
       super.m_UserName = UserName;
       super.m_Password = Password;
       super.m_Name = Name;
       super.m_Label = Label;
       super.m_Description = Description;
       super.m_Type = Type;
       super.m_Guid = Guid;
       super.m_Platform = Platform;
       super.m_Version = Version;
       super.m_Release = Release;
       super.m_Level = Level;
       super.m_Sublevel = Sublevel;
       super.m_ConnectionStatus = ConnectionStatus;
       super.m_Licensecompliance = Licensecompliance;
       super.m_UserAttrib1 = UserAttrib1;
       super.m_UserAttrib2 = UserAttrib2;
       super.m_UserAttrib3 = UserAttrib3;
       super.m_NodeCount = NodeCount;
       super.m_NumFilesTotal = NumFilesTotal;
       super.m_PhysicalMbTotal = PhysicalMbTotal;
       super.m_LogicalMbTotal = LogicalMbTotal;
       super.m_Detectable = Detectable;
       super.m_UpdateTimestamp = UpdateTimestamp;
    }

   /**
    * set only the non key values in the input hashtable
    * @param htColsAndValues, the Hashtable object which is to be populated with the non key values
    **/
    private void setNonKeyValues(
        Hashtable htColsAndValues)
    {
        // this method is called in the insert() and update() methods.
        if ( m_TsmServerId != Integer.MIN_VALUE )
            htColsAndValues.put( getColumnInfo("TSM_SERVER_ID"), String.valueOf(m_TsmServerId) );
        // Each field is written only when it differs from its unset value: Integer.MIN_VALUE,
        // Short.MIN_VALUE or Long.MIN_VALUE for numbers, and the INVALID_* constants for strings
        // and the timestamp. Unset fields are left out of the insert or update entirely rather
        // than written as those values.
        if ( m_ComputerId != Integer.MIN_VALUE )
            htColsAndValues.put( getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId) );
        // Strings are compared by reference, so only the very sentinel instance counts as unset;
        // an equal but separate string is written.
        if ( m_UserName !=  DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo("USER_NAME"), m_UserName );
        if ( m_Password !=  DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo("PASSWORD"), m_Password );
        if ( m_Name !=  DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo("NAME"), m_Name );
        if ( m_Label !=  DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo("LABEL"), m_Label );
        if ( m_Description !=  DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo("DESCRIPTION"), m_Description );
        if ( m_Type !=  DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo("TYPE"), m_Type );
        if ( m_Guid !=  DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo("GUID"), m_Guid );
        if ( m_Platform !=  DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo("PLATFORM"), m_Platform );
        // Numbers are stored as text, e.g. a Version of 6 goes in as "6"; the timestamp alone is
        // put in as an object.
        if ( m_Version != Integer.MIN_VALUE )
            htColsAndValues.put( getColumnInfo("VERSION"), String.valueOf(m_Version) );
        if ( m_Release != Integer.MIN_VALUE )
            htColsAndValues.put( getColumnInfo("RELEASE"), String.valueOf(m_Release) );
        if ( m_Level != Integer.MIN_VALUE )
            htColsAndValues.put( getColumnInfo("LEVEL"), String.valueOf(m_Level) );
        if ( m_Sublevel != Integer.MIN_VALUE )
            htColsAndValues.put( getColumnInfo("SUBLEVEL"), String.valueOf(m_Sublevel) );
        if ( m_ConnectionStatus != Short.MIN_VALUE )
            htColsAndValues.put( getColumnInfo("CONNECTION_STATUS"), String.valueOf(m_ConnectionStatus) );
        if ( m_Licensecompliance !=  DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo("LICENSECOMPLIANCE"), m_Licensecompliance );
        if ( m_UserAttrib1 !=  DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo("USER_ATTRIB1"), m_UserAttrib1 );
        if ( m_UserAttrib2 !=  DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo("USER_ATTRIB2"), m_UserAttrib2 );
        if ( m_UserAttrib3 !=  DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put( getColumnInfo("USER_ATTRIB3"), m_UserAttrib3 );
        if ( m_NodeCount != Integer.MIN_VALUE )
            htColsAndValues.put( getColumnInfo("NODE_COUNT"), String.valueOf(m_NodeCount) );
        if ( m_NumFilesTotal != Long.MIN_VALUE )
            htColsAndValues.put( getColumnInfo("NUM_FILES_TOTAL"), String.valueOf(m_NumFilesTotal) );
        if ( m_PhysicalMbTotal != Long.MIN_VALUE )
            htColsAndValues.put( getColumnInfo("PHYSICAL_MB_TOTAL"), String.valueOf(m_PhysicalMbTotal) );
        if ( m_LogicalMbTotal != Long.MIN_VALUE )
            htColsAndValues.put( getColumnInfo("LOGICAL_MB_TOTAL"), String.valueOf(m_LogicalMbTotal) );
        if ( m_Detectable != Short.MIN_VALUE )
            htColsAndValues.put( getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable) );
        if ( m_UpdateTimestamp !=  DBConstants.INVALID_TIMESTAMP_VALUE )
            htColsAndValues.put( getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp );
    }

    /**
     * insert a tuple into the T_RES_TSM_SERVER table with the attribute values 
     * of this TsmServer object
     * @param con the connection object 
     * @throws SQLException  when a value is not initialized for one of the key 
     * Column names
     * @return true if insert was successful 
     **/
    @Override
    public boolean insert(
         DBConnection con)
         throws SQLException 
    {
        // set key and non key values
        htColsAndValues.clear();
        // The key check runs before any value is collected, so a missing key fails without a
        // partial insert.
        if ( m_Host ==  DBConstants.INVALID_STRING_VALUE )
            throw new SQLException( "ERROR: key HOST not found" );
        // Key columns are added here and not in setNonKeyValues, so they appear once in the column
        // list.
        htColsAndValues.put( getColumnInfo("HOST"), m_Host ); 
        if ( m_Port == Integer.MIN_VALUE )
            throw new SQLException( "ERROR: key PORT not found" );
        htColsAndValues.put( getColumnInfo("PORT"), String.valueOf(m_Port) ); 
        // TSM_SERVER_ID is treated as an ordinary column here and is written only when set.
        setNonKeyValues( htColsAndValues );
        // perform the insert
        return DBQueryAssistant.performInsert( "T_RES_TSM_SERVER", con, htColsAndValues );
    }

   /**
    * insert a new tuple by providing an input hashtable for key and non 
    * key columns and their values
    * @param con the DB connection object
    * @param htinput, Hashtable object containing pairs of columns and its corresponding values
    * In addition, if the user does not know the column info of the column name, 
    * he can use the getColumnInfo method
    * @exception throws SQLException in case the method is unsuccessful in inserting a tuple
    * or if the required primary key columns are not specified in the input hashtable.
    * @return returns true if insert was successful
    **/
    @Override
    public boolean insert( DBConnection con,Hashtable htinput ) throws SQLException {
        // Only the presence of HOST and PORT is checked; the rest of htinput goes to the insert as
        // given.
        if( con == null || htinput == null )
            throw new SQLException("ERROR invalid input");
        // Keys in htinput must be the objects returned by getColumnInfo, not bare column names, or
        // this lookup finds nothing.
        if ( htinput.get(getColumnInfo("HOST")) == null )
            throw new SQLException( " ERROR: key HOST not found" );
        if ( htinput.get(getColumnInfo("PORT")) == null )
            throw new SQLException( " ERROR: key PORT not found" );
        return DBQueryAssistant.performInsert("T_RES_TSM_SERVER", con, htinput );
    }

    /**
     * update a tuple into the T_RES_TSM_SERVER table with the attribute values 
     * of this TsmServer object
     * @param con the connection object 
     * @throws SQLException  when a value is not initialized for one of the key 
     * Column names
     * i.e it updates the non primary key values of the tuple
     * @return the number of rows modified 
     **/
    @Override
    public int update(
         DBConnection con)
         throws SQLException 
    {
        // set key and non key values
        htColsAndValues.clear();
        // Both tables are instance fields shared by all keyed operations, so they are cleared
        // before being refilled.
        htWhereClause.clear();
        if ( m_Host ==  DBConstants.INVALID_STRING_VALUE )
            throw new SQLException( "ERROR: key HOST not found" );
        // HOST and PORT go only to the where clause; the SET list comes from setNonKeyValues and
        // never contains them.
        htWhereClause.put( getColumnInfo("HOST"), m_Host ); 
        if ( m_Port == Integer.MIN_VALUE )
            throw new SQLException( "ERROR: key PORT not found" );
        htWhereClause.put( getColumnInfo("PORT"), String.valueOf(m_Port) ); 
        // Unset fields are skipped, so an object with only its key set changes no column values.
        setNonKeyValues( htColsAndValues );
        if( htWhereClause.size() == 0 )
             throw new SQLException("Method does not work as no primary keys are specified for this table");
        // perform the update
        return DBQueryAssistant.performUpdate( "T_RES_TSM_SERVER", con, htColsAndValues, htWhereClause );
    }

    /**
     * update a tuple in the T_RES_TSM_SERVER table by specifying the fields to 
     * update by means of a Hashtable and providing the where clause 
     * corresponding to the key of the table
     * @param con the DB connection object 
     * @param htinput, Hashtable object containing pairs of columns and its corresponding values
     * that need to be updated.
     * In addition, if the user does not know the column info of the column name, 
     * he can use the getColumnInfo method
     * @exception throws SQLException in case the method is unsuccessful in updating a tuple
     * @return the number of rows modified 
     **/
    @Override
    public int update( DBConnection con,Hashtable htinput ) throws SQLException {
        if( con == null || htinput == null )
            throw new SQLException("ERROR invalid input");
        // htinput itself is used as the SET list, so the HOST and PORT it carries are also written
        // back to the row.
        htWhereClause.clear();
        if ( htinput.get(getColumnInfo("HOST")) == null )
            throw new SQLException( " ERROR: key HOST not found" );
        // The key values are copied unchanged from htinput into the where clause.
        htWhereClause.put( getColumnInfo("HOST"), htinput.get(getColumnInfo("HOST")) ); 
        if ( htinput.get(getColumnInfo("PORT")) == null )
            throw new SQLException( " ERROR: key PORT not found" );
        htWhereClause.put( getColumnInfo("PORT"), htinput.get(getColumnInfo("PORT")) ); 
        if( htWhereClause.size() == 0 )
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        // perform the update
        return DBQueryAssistant.performUpdate( "T_RES_TSM_SERVER", con, htinput, htWhereClause );
    }

    /**
     * deletes a tuple from the T_RES_TSM_SERVER table 
     * @param con the connection object 
     * @throws SQLException  when a value is not initialized for one of the key 
     * Column names
     * @return returns the number of rows deleted. 
     * Note: since this method explicitly uses the key values, 
     * the return value is either 0 or 1
     **/
    @Override
    public int delete(
         DBConnection con)
         throws SQLException 
    {
        // set key value pairs
        htWhereClause.clear();
        // Both parts of the key must be set, which limits the delete to the single row with this
        // HOST and PORT.
        if ( m_Host ==  DBConstants.INVALID_STRING_VALUE )
            throw new SQLException( "ERROR: key HOST not found" );
        htWhereClause.put( getColumnInfo("HOST"), m_Host ); 
        if ( m_Port == Integer.MIN_VALUE )
            throw new SQLException( "ERROR: key PORT not found" );
        htWhereClause.put( getColumnInfo("PORT"), String.valueOf(m_Port) ); 
        if( htWhereClause.size() == 0 )
             throw new SQLException("Method does not work as no primary keys are specified for this table");
        // perform delete 
        return DBQueryAssistant.performDelete( "T_RES_TSM_SERVER", con, htWhereClause );
    }

   /**
    * delete a tuple which matches the criterion specified in the 
    * Hashtable object
    * @param con the DB connection object
    * @param htinput, Hashtable object containing pairs of columns and its corresponding values
    * that need to match
    * In addition, if the user does not know the column info of the column name, 
    * he can use the getColumnInfo method
    * @exception throws SQLException in case the method is unsuccessful in deleting a tuple
    * @return returns the number of rows deleted. 
    * Note: since this method explicitly uses the key values, 
    * the return value is either 0 or 1
    **/
    @Override
    public int delete( DBConnection con,Hashtable htinput ) throws SQLException {
        if( con == null || htinput == null )
            throw new SQLException("ERROR invalid input");
        htWhereClause.clear();
        if ( htinput.get(getColumnInfo("HOST")) == null )
            throw new SQLException( " ERROR: key HOST not found" );
        // Any other entries in htinput are ignored; only HOST and PORT select the row.
        htWhereClause.put( getColumnInfo("HOST"), htinput.get(getColumnInfo("HOST")) ); 
        if ( htinput.get(getColumnInfo("PORT")) == null )
            throw new SQLException( " ERROR: key PORT not found" );
        htWhereClause.put( getColumnInfo("PORT"), htinput.get(getColumnInfo("PORT")) ); 
        if( htWhereClause.size() == 0 )
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        // perform the delete
        return DBQueryAssistant.performDelete( "T_RES_TSM_SERVER", con, htWhereClause );
    }

    /**
     * retrieves a TsmServer object
     * @param con the connection object 
     * @throws SQLException  when a value is not initialized for one of the key 
     * Column names
     * @return true if retrieve was successful 
     **/

    @Override
    public boolean retrieve(
         DBConnection con)
         throws SQLException 
    {
        // set key value pairs
        htWhereClause.clear();
        // Same key checks as update and delete, done before the query runs.
        if ( m_Host ==  DBConstants.INVALID_STRING_VALUE )
            throw new SQLException( "ERROR: key HOST not found" );
        htWhereClause.put( getColumnInfo("HOST"), m_Host ); 
        if ( m_Port == Integer.MIN_VALUE )
            throw new SQLException( "ERROR: key PORT not found" );
        htWhereClause.put( getColumnInfo("PORT"), String.valueOf(m_Port) ); 
        if( htWhereClause.size() == 0 )
             throw new SQLException("Method does not work as no primary keys are specified for this table");

        // Declared outside the try so the finally block can close its statement.
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            // perform the retrieve
            DBrs =  DBQueryAssistant.performRetrieve("T_RES_TSM_SERVER",con,htWhereClause, null);
            // Only the first matching row is read; with the full key there is at most one.
            res = DBrs.next();
            // When no row matches, the fields stay as they were and false is returned.
            if( res ) 
                 setFields( con, DBrs ); 
            return res;
        }
        finally {
            // Runs whether or not a row was found or setFields threw, so the statement is never
            // left open; a null DBrs means the retrieve itself failed.
            if( DBrs != null ) 
                DBrs.getStatement().close(); 
        }
    }

    /**
     * retrieves a TsmServer object whose key is specified in the usual way using a Hashtable
     * @param con the connection object 
     * @param htinput, Hashtable object containing pairs of columns and its corresponding values
     * for the primary key values. In addition, if the user does not know the column info of the column name, 
     * he can use the getColumnInfo method
     * @exception throws SQLException in case the method is unsuccessful in retrieving a tuple
     * or if the required primary key columns are not specified in the input hashtable.
     * @return a TsmServer object if a tuple is found that correspond to the
     * primary key, else returns null.
     **/

    static public TsmServer retrieve( DBConnection con,Hashtable htinput ) throws SQLException {
        // Static form: returns a new object and leaves no shared state, unlike the instance
        // retrieve which fills this object.
        if( con == null || htinput == null )
            throw new SQLException("ERROR invalid input");
        // A local table is used because a static method cannot use the instance htWhereClause.
        Hashtable htWhereClause = new Hashtable();

        TsmServer el = null;
        if ( htinput.get(getColumnInfo("HOST")) == null )
            throw new SQLException( " ERROR: key HOST not found" );
        htWhereClause.put( getColumnInfo("HOST"), htinput.get(getColumnInfo("HOST")) ); 
        if ( htinput.get(getColumnInfo("PORT")) == null )
            throw new SQLException( " ERROR: key PORT not found" );
        htWhereClause.put( getColumnInfo("PORT"), htinput.get(getColumnInfo("PORT")) ); 
        if( htWhereClause.size() == 0 )
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        try {
            DBrs =  DBQueryAssistant.performRetrieve("T_RES_TSM_SERVER",con,htWhereClause, null);

            // No matching row gives null rather than an empty object.
            if( DBrs.next() ) {
               el = new TsmServer();
                el.setFields( con, DBrs );
            }
        }
        finally {
            if( DBrs != null ) 
                DBrs.getStatement().close(); 
        }
        return el;
    }

   /**
    * update tuples in the table by specifying the fields to update
    * in the hashtable and providing the where clause.
    * @param con the DB connection object 
    * @param htinput, Hashtable object containing pairs of columns and its corresponding values
    * that determine the attribute values.
    * In addition, if the user does not know the column info of the column name, 
    * he can use the getColumnInfo method
    * @param  htWhereClause, Hashtable object containing pairs of columns and its corresponding values in the 'where clause'
    * @exception throws SQLException in case the method is unsuccessful in updating tuples
    * @return number of rows modified 
    **/
    public static int update( DBConnection con, Hashtable htinput, Hashtable htWhereClause )
    throws SQLException 
    {
        // No key check is made: the where clause is used as given, so one call may change many
        // rows.
        if ( con == null || htinput == null || htWhereClause == null )
            throw new SQLException( "ERROR invalid input" );
        // htinput keys must come from getColumnInfo, as in the other Hashtable methods.
        return DBQueryAssistant.performUpdate( "T_RES_TSM_SERVER", con, htinput, htWhereClause );
    }

    /**
     * delete tuples from the T_RES_TSM_SERVER table
     * @param con the connection object 
     * @param htWhereClause, Hashtable object containing pairs of columns and its corresponding values in the 'where clause'
     * @exception throws SQLException in case the method is unsuccessful in deleting tuples
     * @return returns the number of rows deleted. 
     **/
    public static int deletes( DBConnection con, Hashtable htWhereClause ) throws SQLException {
        // Deletes every row matching htWhereClause, with no requirement that HOST or PORT be
        // present.
        if( con == null || htWhereClause == null )
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performDelete( "T_RES_TSM_SERVER", con, htWhereClause );
    }

    /**
     * This method sets the Object values of the attributes to that of the 
     * values pointed to by the current DBResultSet[current row]
     * @param con the DB connection object
     * @param DBrs the DBResultSet object   
     * @exception throws SQLException 
     **/
    @Override
    protected void setFields(DBConnection con,DBResultSet DBrs) 
         throws SQLException
    {
       // Reads every column by name, so the result set must hold all of them; a cursor opened with
       // a narrower column list cannot use this.
       setTsmServerId(DBrs.getInt("TSM_SERVER_ID"));
       setComputerId(DBrs.getInt("COMPUTER_ID"));
       setHost(DBrs.getString("HOST"));
       setPort(DBrs.getInt("PORT"));
       setUserName(DBrs.getString("USER_NAME"));
       setPassword(DBrs.getString("PASSWORD"));
       setName(DBrs.getString("NAME"));
       setLabel(DBrs.getString("LABEL"));
       setDescription(DBrs.getString("DESCRIPTION"));
       setType(DBrs.getString("TYPE"));
       setGuid(DBrs.getString("GUID"));
       setPlatform(DBrs.getString("PLATFORM"));
       setVersion(DBrs.getInt("VERSION"));
       setRelease(DBrs.getInt("RELEASE"));
       setLevel(DBrs.getInt("LEVEL"));
       setSublevel(DBrs.getInt("SUBLEVEL"));
       setConnectionStatus(DBrs.getShort("CONNECTION_STATUS"));
       setLicensecompliance(DBrs.getString("LICENSECOMPLIANCE"));
       setUserAttrib1(DBrs.getString("USER_ATTRIB1"));
       setUserAttrib2(DBrs.getString("USER_ATTRIB2"));
       setUserAttrib3(DBrs.getString("USER_ATTRIB3"));
       setNodeCount(DBrs.getInt("NODE_COUNT"));
       setNumFilesTotal(DBrs.getLong("NUM_FILES_TOTAL"));
       setPhysicalMbTotal(DBrs.getLong("PHYSICAL_MB_TOTAL"));
       setLogicalMbTotal(DBrs.getLong("LOGICAL_MB_TOTAL"));
       setDetectable(DBrs.getShort("DETECTABLE"));
       // Database NULLs come through as whatever DBResultSet returns for them, not as the unset
       // values used by setNonKeyValues.
       setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    }
}
