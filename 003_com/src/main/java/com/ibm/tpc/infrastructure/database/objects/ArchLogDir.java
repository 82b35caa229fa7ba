package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResArchLogDirTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 *  Main class representing the database table T_RES_ARCH_LOG_DIR.
 *  This table has no primary keys, so the key based update, delete and retrieve
 *  methods always throw.
 */

public class ArchLogDir extends TResArchLogDirTable {
    
    /**
     * Cursor for performing operation on results returned from queries.
     */
    public static class ArchLogDirCursor extends DBCursor {
        /**
         * This one instance is refilled by every getAttributes call, so each call overwrites the
         * object returned by the previous call.
         */
        private ArchLogDir element = new ArchLogDir();
        /**
         * Kept so setFields can be given the connection the cursor was opened on.
         */
        private DBConnection con;
        /** 
         * Creates a new read only cursor which will return the results as objects. This cursor will also allow users to
         * access the exact information requested in a query.
         *
         * @param con valid database connection must be specified.
      	 * @param htWhereClause the Hashtable corresponded to the WHERE clause of SQL.
         * @param columns the columns to return only the columns in this vector. If null or if the
         * vector is empty, then all the columns in that table/view will be returned.
         *
         * @exception SQLException if the cursor can not be created or if atleast the DBConnection
         * object and table name is not specified..
         */
        public ArchLogDirCursor(DBConnection con,Hashtable htWhereClause, Vector columns) throws SQLException {
            // The table name is fixed here, so this cursor only ever reads T_RES_ARCH_LOG_DIR.
            super("T_RES_ARCH_LOG_DIR",con,htWhereClause,columns);
			this.con=con;
            
        }

        /**
         * Returns the object representing the the current cursor position in result set.
         *
         * @return ArchLogDir the
         *
         * @exception SQLException if there is any error.
         */
        public ArchLogDir getObject() throws SQLException {
            // Returns null when there is no current result set, rather than throwing.
            ArchLogDir el=null;
            if(DBrs!=null) {
                // A fresh object per call, so results may be kept across cursor moves, unlike
                // getAttributes.
                el=new ArchLogDir();
                el.setFields(con,DBrs);
            }
            return el;
        }

        /**
         * Returns the ArchLogDir which returns the ArchLogDir object corresponding to the 
         * current position in cursor.
         *
         * @return ArchLogDir  object.
         *
         * @exception SQLException if there is any error.
         */
        public ArchLogDir getAttributes() throws SQLException {
            // Reuses the shared element, which avoids an allocation per row. Callers must copy any
            // values they need before the next call.
            if(DBrs!=null) {
                element.setFields(con,DBrs);
                return element;
            }
            return null;
        }
        
    }
    
    /** 
     * Returns a new read only cursor for performing operations on the corresponding Object.
     *
     * @param con valid database connection must be specified.
  	 * @param htWhereClause the Hashtable corresponded to the WHERE clause of SQL.
     * @param columns the columns to return only the columns in this vector. If null or if the
     * vector is empty, then all the columns in that table/view will be returned.
     *
     * @exception SQLException if the cursor can not be created or if atleast the DBConnection
     * object and table name is not specified..
     */
    public static ArchLogDirCursor getCursor(DBConnection con,Hashtable htWhereClause, Vector columns)throws SQLException {
        // Each call opens a new cursor on the given connection. The caller owns it and is
        // responsible for closing it.
        return new ArchLogDirCursor(con,htWhereClause,columns);
    }
        

    /////////////////////////////////////////////////////////////////////
    //
    // CONSTRUCTOR(s) for ArchLogDir class
    //
    /////////////////////////////////////////////////////////////////////

    /**
     * Constructs and initializes a new <code>ArchLogDir</code> . 
     * Urgent: MUST be used when initializing an object to make sure that all flags are initialized properly!
     */

    public ArchLogDir() {
		super();
        // clear() must run after super() so every field starts at its "not set" sentinel. Without
        // it, setNonKeyValues could not tell unset fields from real values.
        clear();
    }

    /**
     * Constructs and initializes a new <code>ArchLogDir</code> .
     * Urgent: MAY be used ONLY when inserting a row specifying all the necessary fields.
     *
     * @param DirectoryId the corresponding <code>m_DirectoryId</code> for this object.
     * @param DatabaseId the corresponding <code>m_DatabaseId</code> for this object.
     * @param DestId the corresponding <code>m_DestId</code> for this object.
     * @param Name the corresponding <code>m_Name</code> for this object.
     * @param Status the corresponding <code>m_Status</code> for this object.
     * @param FilesystemId the corresponding <code>m_FilesystemId</code> for this object.
     * @param FileCount the corresponding <code>m_FileCount</code> for this object.
     * @param FileSize the corresponding <code>m_FileSize</code> for this object.
     * @param FailureTime the corresponding <code>m_FailureTime</code> for this object.
     */

    public ArchLogDir(int DirectoryId,int DatabaseId,int DestId,String Name,
                 	 String Status,int FilesystemId,int FileCount,int FileSize,
                 	 Timestamp FailureTime) {
        
        super();
        // Fields are reset to their sentinels first, then overwritten. Any argument equal to a
        // sentinel, such as Integer.MIN_VALUE, is later treated as unset and left out of the
        // insert.
        clear();
        m_DirectoryId=DirectoryId;
        m_DatabaseId=DatabaseId;
        m_DestId=DestId;
        m_Name=Name;
        m_Status=Status;
        m_FilesystemId=FilesystemId;
        m_FileCount=FileCount;
        m_FileSize=FileSize;
        m_FailureTime=FailureTime;
    }

    //////////////////////////////////////////////////////////////////////
    //
    // public method(s) implemented for ArchLogDir
    //
    //////////////////////////////////////////////////////////////////////

    /**
     * Sets values explicitly set by the user in the Hashtable.
     *
     * @param htColsAndValues the Hashtable to be used to insert data in the DB.
     */

    private void setNonKeyValues(Hashtable htColsAndValues) {
        // Integer.MIN_VALUE marks an int field as unset. Only fields that differ from their
        // sentinel are put into the column map, so an insert sends only the columns that were
        // assigned.
        if(m_DirectoryId!=Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DIRECTORY_ID"),String.valueOf(m_DirectoryId));
        }
        
        if(m_DatabaseId!=Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DATABASE_ID"),String.valueOf(m_DatabaseId));
        }
        
        if(m_DestId!=Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DEST_ID"),String.valueOf(m_DestId));
        }
        
        // This is a reference comparison with !=, so a string is skipped only when it is the very
        // sentinel instance. An equal but distinct string is still sent.
        if(m_Name!=DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("NAME"),m_Name);
        }
        
        if(m_Status!=DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("STATUS"),m_Status);
        }
        
        if(m_FilesystemId!=Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"),String.valueOf(m_FilesystemId));
        }
        
        if(m_FileCount!=Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("FILE_COUNT"),String.valueOf(m_FileCount));
        }
        
        if(m_FileSize!=Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("FILE_SIZE"),String.valueOf(m_FileSize));
        }
        
        // A null or sentinel timestamp follows the same identity rule. Only the exact sentinel
        // object is left out.
        if(m_FailureTime!=DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("FAILURE_TIME"),m_FailureTime);
        }
    }

    /**
     * Method to insert a new row using the object.
     *
     * @param con the valid DBConnection that needs to be used for the operation.
     *
     * @exception SQLException if there is any error.
     */

    @Override
    public boolean insert(DBConnection con)throws SQLException {
        // The map is shared instance state, so it is cleared first to drop columns left over from
        // an earlier operation on this object.
        htColsAndValues.clear();
        setNonKeyValues(htColsAndValues);
        // This table has no key columns, so the row contains exactly the set fields.
        return(DBQueryAssistant
               .performInsert("T_RES_ARCH_LOG_DIR",con,htColsAndValues));
    }

    /**
     * Inserts a new Object in DB with the value as specified in the Hashtable.
     *
     * @param con the valid DBConnection that needs to be used for the operation.
     * @param htinput the Hashtable to be used to insert data in the database.
     *
     * @exception SQLException if there is any error.
     */

    @Override
    public boolean insert(DBConnection con,Hashtable htinput) throws SQLException {
        // A null connection or map is rejected before any SQL is built. An empty map is passed on
        // unchanged.
        if(con==null ||htinput==null) {
            throw new SQLException("ERROR invalid input");
        }
        return(DBQueryAssistant.performInsert("T_RES_ARCH_LOG_DIR",con,htinput));
    }

    /**
     * Method to update a row queried from table.
     *
     * @param con the valid DBConnection that needs to be used for the operation.
     *
     * @exception SQLException if there is any error.
     */

    @Override
    public int update(DBConnection con)throws SQLException {
        int numRows=0;
        // Both maps are cleared on every call, so a previous call never leaks columns or
        // conditions into this one.
        htColsAndValues.clear();
        htWhereClause.clear();
        setNonKeyValues(htColsAndValues);
        // No key column is ever added to the WHERE map, so this check always throws. That prevents
        // an unconditioned UPDATE of every row.
        if(htWhereClause.size()==0) {
            throw new SQLException("Method does not work as no primary keys are "
                                   +"specified for this table");
        }
        numRows=DBQueryAssistant.performUpdate("T_RES_ARCH_LOG_DIR",con,htColsAndValues,htWhereClause);
        return numRows;
    }

    /**
     * Updates the database for the ArchLogDir with the values specified 
     * in the Hashtable passed. Only the non primary keys should be specified in the Hashtable
     * as values which need to be updated.
     * Users are not required to call the retrieve method explicitly if using this method.
     *
     * @param con the valid DBConnection that needs to be used for the operation.
     * @param htinput the Hashtable to be used to update data in the database.
     *
     * @exception SQLException if there is any error.
     */

    @Override
    public int update(DBConnection con,Hashtable htinput) throws SQLException {
        if(con==null ||htinput==null) {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        // The WHERE map was just cleared and has no key to fill it, so this always throws before
        // performUpdate is reached.
        if(htWhereClause.size()==0) {
            throw new SQLException("Method does not work as no primary keys are "
                                    +"specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_ARCH_LOG_DIR",con,htinput,htWhereClause);
    }
    
    /**
     * Method to delete row from table.
     *
     * @param con the valid DBConnection that needs to be used for the operation.
     *
     * @exception SQLException if there is any error.
     */

    @Override
    public int delete(DBConnection con)throws SQLException {
        int numRows=0;
        htWhereClause.clear();
        // This always throws, which keeps an empty WHERE clause from deleting the whole table.
        if(htWhereClause.size()==0) {
            throw new SQLException("Method does not work as no primary keys are "
                                   +"specified for this table");
        }
        numRows=DBQueryAssistant.performDelete("T_RES_ARCH_LOG_DIR",con,htWhereClause);
        return numRows;
    }

    /**
     * Deletes corresponding entries in the database.
     * User has to specify all the primary keys of this class in the Hashtable and
     * all the primary keys must have valid values. Users are not required to call 
     * the retrieve method explicitly if using this method.
     *
     * @param con the valid DBConnection that needs to be used for the operation.
     * @param htinput the Hashtable to be used to query for the values.
     *
     * @exception SQLException if there is any error.
     */

    @Override
    public int delete(DBConnection con,Hashtable htinput) throws SQLException {
        if(con==null ||htinput==null) {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        // The htinput map is not consulted for conditions. With no key columns, this method always
        // throws after the null check.
        if(htWhereClause.size()==0) {
            throw new SQLException("Method does not work as no primary keys are "
                                    +"specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_ARCH_LOG_DIR",con,htWhereClause);
    }
    
    /**
     * Method to return all the information for a given row in ArchLogDir.
     * All primary keys of the object must have a valid values.
     *
     * @param con the valid DBConnection that needs to be used for the operation.
     *
     * @exception SQLException if there is any error.
     * @returns boolean true if the results were found else false.
     */
    @Override
    public boolean retrieve(DBConnection con)throws SQLException {
        htWhereClause.clear();
        // This always throws, because there is no key to identify a single row. Use getCursor to
        // read rows.
        if(htWhereClause.size()==0) {
            throw new SQLException("Method does not work as no primary keys are "
                                   +"specified for this table");
        }
        DBResultSet DBrs=null;
        boolean res=false;
        try {
            DBrs=DBQueryAssistant.performRetrieve("T_RES_ARCH_LOG_DIR",con,htWhereClause,null);
            if(DBrs.next()) {
                setFields(con,DBrs);
                res=true;
            }
        } finally {
            if(DBrs!=null) {
                DBrs.getStatement().close();
            }
        }   
        return res;
    }

    /**
     * Queries the corresponding table for entries and returns an object corresponding to that 
     * entry representing this table. 
     * User has to specify all the primary keys of this class in the Hashtable and
     * all the primary keys must have valid values. Users are not required to call 
     * the retrieve method of object explicitly if using this method.
     *
     * @param con the valid DBConnection that needs to be used for the operation.
     * @param htinput the Hashtable to be used to query for the values.
     *
     * @exception SQLException if there is any error.
     * @return the retrieved <code>ArchLogDir</code> object.
     */
    public static ArchLogDir retrieve(DBConnection con,Hashtable htinput) throws SQLException {
        if(con==null ||htinput==null) {
            throw new SQLException("ERROR invalid input");
        }
        // The WHERE map is local and empty, so this static retrieve always throws once the inputs
        // pass the null check.
        Hashtable htWhereClause= new Hashtable();
        ArchLogDir el=null;
        if(htWhereClause.size()==0) {
            throw new SQLException("Method does not work as no primary keys are "
                                   +"specified for this table");
        }
        DBResultSet DBrs=null;
        try {
            DBrs=DBQueryAssistant.performRetrieve("T_RES_ARCH_LOG_DIR",con,htWhereClause,null);
            if(DBrs.next()) {
                el=new ArchLogDir();
                el.setFields(con,DBrs);
            }
        } finally {
            if(DBrs!=null) {
                DBrs.getStatement().close();
            }
        }   
        return el;
    }
        
     /**
      * Updates the database for the ArchLogDir with the values specified 
      * in the Hashtable passed. The primary key should be specified in the Hashtable
      * as the where clause.
      * Users are not required to call the retrieve method explicitly if using this method.
      *
      * @param con the valid DBConnection that needs to be used for the operation.
      * @param htWhereClause the Hashtable to be used for the where clause condition
      * @param htinput the Hashtable to be used to update data in the database.
      *
      * @exception SQLException if there is any error.
      */
     public static int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause) throws SQLException {
         // Conditions come only from the caller's map. No key check is done, so an empty map is
         // passed straight to performUpdate.
         if(con==null ||htinput==null || htWhereClause==null) {
             throw new SQLException("ERROR invalid input");
         }
         return DBQueryAssistant.performUpdate("T_RES_ARCH_LOG_DIR",con,htinput,htWhereClause);
     }

     /**
      * Deletes corresponding entries in the database.
      * table. 
      * User has to specify the primary key of this class in the Hashtable and 
      * no checks are made to see if this key has a valid value or not.
      *
      * @param con the valid DBConnection that needs to be used for the operation.
      * @param htWhereClause the Hashtable to be used for the where clause condition
      *
      * @exception SQLException if there is any error.
      */
     public static int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException {
         // The caller supplies the WHERE map directly. This is the only delete on this class that
         // can reach performDelete.
         if(con==null || htWhereClause==null) {
             throw new SQLException("ERROR invalid input");
         }
         return DBQueryAssistant.performDelete("T_RES_ARCH_LOG_DIR",con,htWhereClause);
     }

    /**
     * Sets the corresponding variables using the values obtained from the result set.
     *
     * @param con the valid DBConnection that needs to be used for the operation.
     * @param DBrs DBResultSet to retrieve values.
     *
     * @exception SQLException if there is any error.
     */

    @Override
    protected void setFields(DBConnection con,DBResultSet DBrs)throws SQLException {
        // Every column is read by name, so the result set must contain all nine columns. The order
        // of these calls does not matter.
        setDirectoryId(DBrs.getInt("DIRECTORY_ID"));
        setDatabaseId(DBrs.getInt("DATABASE_ID"));
        setDestId(DBrs.getInt("DEST_ID"));
        setName(DBrs.getString("NAME"));
        setStatus(DBrs.getString("STATUS"));
        setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
        setFileCount(DBrs.getInt("FILE_COUNT"));
        setFileSize(DBrs.getInt("FILE_SIZE"));
        setFailureTime(DBrs.getTimestamp("FAILURE_TIME"));
        
    }
}
