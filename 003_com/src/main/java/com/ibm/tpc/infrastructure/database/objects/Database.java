package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResDatabaseTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A object representing the database table T_RES_DATABASE.
 */
public class Database extends TResDatabaseTable {

    /* A cursor allows a user to iterate over each object within 
    * a result set returned by a query.
    */
    public static class DatabaseCursor extends DBCursor {

            private Database element = new Database();
            private DBConnection con;
    
            public DatabaseCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
                super("T_RES_DATABASE", con, htWhereClause, columns);
                // The connection is kept so that setFields can be given the same connection the
                // cursor queried through.
                this.con=con; 
            }
    
            /**
             * Retrieve a new database object filled from the current row
             * of the query underlying the cursor.  If the cursor has no
             * result set, null is returned.
             */
            public Database getObject() throws SQLException {
                // Each call builds a fresh Database, so returned objects stay independent as the
                // cursor moves. Compare getAttributes, which reuses one instance.
                Database el=null;
                if (DBrs!=null) { 
                    el = new Database();
                    el.setFields(con, DBrs);
                }
                return el;
            }
    
            public Database getAttributes() throws SQLException {
                if (DBrs!=null) {
                    // The same element instance is refilled and returned on every call. A
                    // reference kept from an earlier row is overwritten when the cursor advances,
                    // so callers must copy it or use getObject if they need to keep rows.
                    element.setFields(con, DBrs);
                        return element;
                }
                return null;                
                
            }
    }
        /**
         * Use this method instead of the DatabaseCursor constructor to 
         * ensure the DatabaseCursor class is instantiated with the correct values.  
         *  We can modify what happens to DatabaseCursor without modifying all of the calling code. 
         */
        public static DatabaseCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            return new DatabaseCursor(con, htWhereClause, columns);
        }
        
        /**
         * Constructor for the Database class.
         */
        public Database() {
            super();
            // clear() resets every field to its unset marker. setNonKeyValues can then tell which
            // fields were never assigned and leave them out of an insert.
            clear();
        }
        
        /**
         * Constructor for the Database class.
         * <br><br>
         *
         * @param RdbmsId  int
         * @param DatabaseId  int
         * @param OwnerId  int
         * @param Dbid  double
         * @param GroupId  int
         * @param Name  String
         * @param BlockSize  int
         * @param LogMode  String
         * @param Status  String
         * @param MaxInstances  short
         * @param Tablespaces  int
         * @param MaxDatafiles  int
         * @param Datafiles  int
         * @param MaxLogfiles  short
         * @param Logfiles  short
         * @param TotalSize  double
         * @param Capacity  double
         * @param Freespace  double
         * @param CreateTime  Timestamp
         * @param DiscoverTime  Timestamp
         * @param RemoveTime  Timestamp
         * @param LogSize  double
         * @param Logfreesp  double
         * @param LogOnlySize  double
         * @param MirrorSize  double
         * @param DbmsType  String
         * 
         */ 
        public Database(
                int RdbmsId,
                int DatabaseId,
                int OwnerId,
                double Dbid,
                int GroupId,
                String Name,
                int BlockSize,
                String LogMode,
                String Status,
                short MaxInstances,
                int Tablespaces,
                int MaxDatafiles,
                int Datafiles,
                short MaxLogfiles,
                short Logfiles,
                double TotalSize,
                double Capacity,
                double Freespace,
                Timestamp CreateTime,
                Timestamp DiscoverTime,
                Timestamp RemoveTime,
                double LogSize,
                double Logfreesp,
                double LogOnlySize,
                double MirrorSize,
                String DbmsType
                ) {
        
            // Initialize the class
            clear();
            
            // Save off the passed in values
            m_RdbmsId = RdbmsId;
            m_DatabaseId = DatabaseId;
            m_OwnerId = OwnerId;
            m_Dbid = Dbid;
            m_GroupId = GroupId;
            m_Name = Name;
            m_BlockSize = BlockSize;
            m_LogMode = LogMode;
            m_Status = Status;
            m_MaxInstances = MaxInstances;
            m_Tablespaces = Tablespaces;
            m_MaxDatafiles = MaxDatafiles;
            m_Datafiles = Datafiles;
            m_MaxLogfiles = MaxLogfiles;
            m_Logfiles = Logfiles;
            m_TotalSize = TotalSize;
            m_Capacity = Capacity;
            m_Freespace = Freespace;
            m_CreateTime = CreateTime;
            m_DiscoverTime = DiscoverTime;
            m_RemoveTime = RemoveTime;
            m_LogSize = LogSize;
            m_Logfreesp = Logfreesp;
            m_LogOnlySize = LogOnlySize;
            m_MirrorSize = MirrorSize;
            m_DbmsType = DbmsType;
        }
        
        
    /**
     * This method creates the updated columns/values 
     * Hashtable for writing to the database.
     * It is called prior to insert and update actions based on this 
     * object.<br>
     * 
     * @param htColsAndValues   the updated columns/values Hashtable.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {

        // Fill the update hashtable based on what values are set
        if (m_RdbmsId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("RDBMS_ID"), String.valueOf(m_RdbmsId));
        // Every column, including the key-like IDs, goes through this method. The "non-key" name
        // reflects that this table has no primary keys. Each column is included only when its
        // field differs from the unset marker that clear() is expected to assign.
        if (m_DatabaseId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("DATABASE_ID"), String.valueOf(m_DatabaseId));
        if (m_OwnerId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("OWNER_ID"), String.valueOf(m_OwnerId));
        // The double and short checks below use the minimum value of their type as the "not set"
        // marker. Double.MIN_VALUE is the smallest positive double, not the most negative one. A
        // field that legitimately holds that value is left out of the insert, and so is an int
        // field equal to Integer.MIN_VALUE.
        if (m_Dbid != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("DBID"), String.valueOf(m_Dbid));
        if (m_GroupId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId));
        // String and Timestamp fields are compared with != against the DBConstants markers, which
        // tests reference identity. Only the marker instance itself counts as unset; an equal but
        // separate String is written. A null field is not the marker, so a null value is still put
        // into the table.
        if (m_Name != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("NAME"), m_Name);
        if (m_BlockSize != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("BLOCK_SIZE"), String.valueOf(m_BlockSize));
        if (m_LogMode != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("LOG_MODE"), m_LogMode);
        if (m_Status != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("STATUS"), m_Status);
        if (m_MaxInstances != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("MAX_INSTANCES"), String.valueOf(m_MaxInstances));
        if (m_Tablespaces != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TABLESPACES"), String.valueOf(m_Tablespaces));
        if (m_MaxDatafiles != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("MAX_DATAFILES"), String.valueOf(m_MaxDatafiles));
        if (m_Datafiles != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("DATAFILES"), String.valueOf(m_Datafiles));
        if (m_MaxLogfiles != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("MAX_LOGFILES"), String.valueOf(m_MaxLogfiles));
        if (m_Logfiles != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("LOGFILES"), String.valueOf(m_Logfiles));
        if (m_TotalSize != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TOTAL_SIZE"), String.valueOf(m_TotalSize));
        if (m_Capacity != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("CAPACITY"), String.valueOf(m_Capacity));
        if (m_Freespace != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("FREESPACE"), String.valueOf(m_Freespace));
        if (m_CreateTime != DBConstants.INVALID_TIMESTAMP_VALUE)
            htColsAndValues.put(getColumnInfo("CREATE_TIME"), m_CreateTime);
        if (m_DiscoverTime != DBConstants.INVALID_TIMESTAMP_VALUE)
            htColsAndValues.put(getColumnInfo("DISCOVER_TIME"), m_DiscoverTime);
        if (m_RemoveTime != DBConstants.INVALID_TIMESTAMP_VALUE)
            htColsAndValues.put(getColumnInfo("REMOVE_TIME"), m_RemoveTime);
        if (m_LogSize != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("LOG_SIZE"), String.valueOf(m_LogSize));
        if (m_Logfreesp != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("LOGFREESP"), String.valueOf(m_Logfreesp));
        if (m_LogOnlySize != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("LOG_ONLY_SIZE"), String.valueOf(m_LogOnlySize));
        if (m_MirrorSize != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("MIRROR_SIZE"), String.valueOf(m_MirrorSize));
        if (m_DbmsType != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("DBMS_TYPE"), m_DbmsType);
    }
    
    /**
     * This method performs an object insertion into the table. 
     * All the fields that have been initialized in 
     * the object are going to used as input in building 
     * the insert statement, and every set field will be 
     * part of the insert command which ultimately will be 
     * issued to the database.
     * 
     * @param con   database connection
     * @return      <b>true</b> when the insertion has been performed.
     *              <b>false</b> otherwise.
     * @see         com.ibm.tpc.infrastructure.database.DBQueryAssistant
     */
    @Override
    public boolean insert (DBConnection con) throws SQLException {

        // htColsAndValues is a shared member map. Clearing it first keeps columns from an earlier
        // insert or update on this same object from leaking into this statement.
        htColsAndValues.clear();
        setNonKeyValues(htColsAndValues);

        // Call the class which performs the actual insert
        return DBQueryAssistant.performInsert("T_RES_DATABASE", con, htColsAndValues);
     }

    /**
     * This method performs an insertion into the table using 
     * the columns and values provided in the hashtable.
     * 
     * @param con   database connection
     * @param htinput the set of columns=values to be inserted into the table 
     * @return      <b>true</b> when the insertion has been performed.
     *              <b>false</b> otherwise.
     * @see         com.ibm.tpc.infrastructure.database.DBQueryAssistant
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        // A null map is rejected here instead of being passed on to performInsert. An empty but
        // non-null map is passed through unchanged.
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performInsert("T_RES_DATABASE", con, htinput);
    }

    /**
     * This method performs an object update into the table. 
     * As no primary keys are specified for this table, 
     * an SQLException is always thrown.
     * 
     * @param con   database connection
     * @return      a positive number corresponding to the count of updated rows.
     *              <b>zero</b> when no update operations has been performed.
     * @see         com.ibm.tpc.infrastructure.database.DBQueryAssistant
     */
    @Override
    public int update(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        htWhereClause.clear();
        setNonKeyValues(htColsAndValues);

        // Both maps were just cleared and nothing here adds a key, so the size is always zero and
        // this always throws. Nothing after the throw can run until key columns are put into
        // htWhereClause first.
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // perform update       
        return DBQueryAssistant.performUpdate("T_RES_DATABASE", con, htColsAndValues, htWhereClause);
    }


     /**
     * This method performs updates as input through an hashtable.
     * The hashtable contains only the field to update and their updated values.
     * As no primary keys are specified for this table, 
     * an SQLException is always thrown for valid input.
     * 
     * @param con       database connection
     * @param htinput   the set of columns=values to be updated in the table
     * @return          a positive number corresponding to the count of updated rows.
     *                  <b>zero</b> when no update operations has been performed.
     * @see             com.ibm.tpc.infrastructure.database.DBQueryAssistant
     */
    @Override
    public int update(DBConnection con, Hashtable htinput)  throws SQLException {
          if ((con == null) || (htinput == null)) {
              throw new SQLException("ERROR invalid input");
          }

          htWhereClause.clear();

          // htWhereClause was cleared just above, so this check always throws and htinput is never
          // written. The null check above still runs first, so null input reports "invalid input"
          // rather than the primary-key message.
          if (htWhereClause.size() == 0) {
              throw new SQLException("Method does not work as no primary keys are specified for this table");
          }

          // call the class which performs the actual update
          return DBQueryAssistant.performUpdate("T_RES_DATABASE", con, htinput, htWhereClause);
    }


    /**
     * This method performs a deletion of the object from the table.
     * As no primary keys are specified for this table, 
     * an SQLException is always thrown.
     * 
     * @param con   database connection
     * @return      a positive number corresponding to the count of deleted rows.
     *              <b>zero</b> when no delete operations has been performed.
     * @see         com.ibm.tpc.infrastructure.database.DBQueryAssistant
     */
    @Override
    public int delete(DBConnection con) throws SQLException {

        // prepare where clause
        htWhereClause.clear();

        // The where clause is always empty at this point, so delete always throws. This guard
        // keeps performDelete from being called with no conditions; a delete with an empty where
        // clause could match every row in the table.
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // call the delete class
        return DBQueryAssistant.performDelete("T_RES_DATABASE", con, htWhereClause);
    }
    


    /**
     * This method performs a deletion of the object from the table.
     * As no primary keys are specified for this table, 
     * an SQLException is always thrown for valid input.
     * 
     * @param con   database connection
     * @param htinput   Hashtable that is only checked for null
     * @return      a positive number corresponding to the count of deleted rows.
     *              <b>zero</b> when no delete operations has been performed.
     * @see         com.ibm.tpc.infrastructure.database.DBQueryAssistant
     */
    @Override
     public int delete (DBConnection con, Hashtable htinput) throws SQLException {
        // Validate input
        if ((con == null) || (htinput == null)) {
           throw new SQLException("ERROR invalid input");
        }
       // prepare where clause
       htWhereClause.clear();
   
       // As in delete(con), the where clause is always empty here, so this always throws once the
       // null checks pass. htinput is only checked for null and is never used to build the where
       // clause.
       if (htWhereClause.size() == 0) {
           throw new SQLException("Method does not work as no primary keys are specified for this table");
       }
   
       // call the delete class
       return DBQueryAssistant.performDelete("T_RES_DATABASE", con, htWhereClause);
   }
    
   /**
     * This method retrieves a data row from the table and
     * makes its fields available to the caller.
     * As no primary keys are specified for this table, 
     * an SQLException is always thrown.
     * 
     * @param con   database connection
     * @return      true if a row was found, false otherwise
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();

        // Always throws, because htWhereClause was just cleared and has no keys. Neither the
        // retrieve nor the close in the finally block below is reached.
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
    
        // perform a retrieve from the database and find row that matches 
        DBResultSet DBrs= null;
        boolean res = false;
        try {
           DBrs= DBQueryAssistant.performRetrieve("T_RES_DATABASE", con, htWhereClause, null);
           if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
          }
        }
        finally {
            // The statement behind the result set is closed on every path, including when next()
            // or setFields throws. If performRetrieve itself throws, DBrs is still null, so
            // nothing is closed.
            if (DBrs!=null) {DBrs.getStatement().close();}
        }
        return res;
    }
    
    /**
     * This method retrieves a data row from the table and returns the 
     * newly retrieved row.
     * 
     * @param con   database connection
     * @param htinput Hashtable that is only checked for null
     * @return The database object that contains the retrieved row, 
     *          or null if no row was found
     *      
     * @exception SQLException Thrown on invalid input and, as no primary 
     *            keys are specified for this table, on every other call. 
     */
    public static Database retrieve (DBConnection con, Hashtable htinput) throws SQLException {
       // Validate input
       if ((con == null) || (htinput == null)) {
          throw new SQLException("ERROR invalid input");
       }
   
       Hashtable htWhereClause = new Hashtable();  
       Database el=null;
       // htWhereClause is a new empty Hashtable, so this always throws for non-null input and the
       // static retrieve never returns a row. Null input is rejected first with a different
       // message.
       if (htWhereClause.size() == 0) {
           throw new SQLException("Method does not work as no primary keys are specified for this table");
       }
   
       // perform a retrieve from the database and find row that matches 
       DBResultSet DBrs= null;
       try {
           DBrs= DBQueryAssistant.performRetrieve("T_RES_DATABASE", con, htWhereClause, null);
           if (DBrs.next()) {
                el =  new Database();
                el.setFields(con, DBrs);
           }
       }
       finally {
           // The statement is closed whether or not a row was found or setFields failed. Only the
           // first matching row is used; any further rows are ignored.
           if (DBrs!=null) {DBrs.getStatement().close();}
       }
       return el;
    }
   
    /**
     * This method performs updates as input through an hashtable.
     * The hashtable contains only the field to update and their updated values.
     * The WHERE clause is provided as additional parameter.
     * 
     * @param con            database connection
     * @param htinput   the set of columns=values to be updated in the table
     * @param htWhereClause    the set of columns=values to be used as search parameters
     * @return          a positive number corresponding to the count of updated rows.
     *                  <b>zero</b> when no update operations has been performed.
     * @see             com.ibm.tpc.infrastructure.database.DBQueryAssistant
     */
       public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {

           // Validate input
           if ((con == null) || (htinput == null) || (htWhereClause == null)) {
               // This is the only update path that can run, because the caller supplies the where
               // clause. An empty but non-null htWhereClause is not rejected here, so what it
               // matches is left to performUpdate.
               throw new SQLException("ERROR invalid input");
           }

           // call the class which performs the actual update
           return DBQueryAssistant.performUpdate("T_RES_DATABASE", con, htinput, htWhereClause);
       }


   /**
     * This method performs a deletion of the matching rows from the table.
     * 
     * @param con            database connection
     * @param htWhereClause    the set of columns=values to be used as search parameters
     * @return      a positive number corresponding to the count of deleted rows.
     *              <b>zero</b> when no delete operations has been performed.
     * @see         com.ibm.tpc.infrastructure.database.DBQueryAssistant
     */

    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {

           // Validate input
           if ((con == null) || (htWhereClause == null)) {
                // Only null is rejected here. An empty where-clause map is forwarded to
                // performDelete as is, so callers must supply the conditions that limit which rows
                // are removed.
                throw new SQLException("ERROR invalid input");
           }

           // call the delete class
           return DBQueryAssistant.performDelete("T_RES_DATABASE", con, htWhereClause);
    }
    
    /**
     * This method set all of the fields in the object that called it 
     * with the values retrieved from a database query.
     * It is called by the retrieve methods and the cursor of this class.
     * 
     * @param con   database connection.   
     * @param DBrs  DBResultSet retrieved from the database table   
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs)   throws SQLException {

        // Values are read with the typed getters. With standard JDBC getters a SQL NULL comes back
        // as 0 or null, not as the unset marker, so a column read as NULL is written back as 0 or
        // null on a later insert.
        setRdbmsId(DBrs.getInt("RDBMS_ID"));
        setDatabaseId(DBrs.getInt("DATABASE_ID"));
        setOwnerId(DBrs.getInt("OWNER_ID"));
        setDbid(DBrs.getDouble("DBID"));
        setGroupId(DBrs.getInt("GROUP_ID"));
        setName(DBrs.getString("NAME"));
        setBlockSize(DBrs.getInt("BLOCK_SIZE"));
        setLogMode(DBrs.getString("LOG_MODE"));
        setStatus(DBrs.getString("STATUS"));
        setMaxInstances(DBrs.getShort("MAX_INSTANCES"));
        setTablespaces(DBrs.getInt("TABLESPACES"));
        setMaxDatafiles(DBrs.getInt("MAX_DATAFILES"));
        setDatafiles(DBrs.getInt("DATAFILES"));
        setMaxLogfiles(DBrs.getShort("MAX_LOGFILES"));
        setLogfiles(DBrs.getShort("LOGFILES"));
        setTotalSize(DBrs.getDouble("TOTAL_SIZE"));
        setCapacity(DBrs.getDouble("CAPACITY"));
        setFreespace(DBrs.getDouble("FREESPACE"));
        setCreateTime(DBrs.getTimestamp("CREATE_TIME"));
        setDiscoverTime(DBrs.getTimestamp("DISCOVER_TIME"));
        setRemoveTime(DBrs.getTimestamp("REMOVE_TIME"));
        setLogSize(DBrs.getDouble("LOG_SIZE"));
        setLogfreesp(DBrs.getDouble("LOGFREESP"));
        setLogOnlySize(DBrs.getDouble("LOG_ONLY_SIZE"));
        setMirrorSize(DBrs.getDouble("MIRROR_SIZE"));
        setDbmsType(DBrs.getString("DBMS_TYPE"));
    }
}
