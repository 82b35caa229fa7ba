package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConstants;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The store object for querying and retrieving entries from the table
 * T_FOUND_FILESYSTEM.
 */
public class FoundFilesystem extends com.ibm.tpc.infrastructure.database.tables.TFoundFilesystemTable
{

    /**
     * The cursor implementation for traversing through entries rows in the
     * table T_FOUND_FILESYSTEM.
     */
    public static class FoundFilesystemCursor extends com.ibm.tpc.infrastructure.database.DBCursor
    {
        /**
         * One instance is created per cursor and reused by getAttributes, so every call overwrites
         * the values a caller got from the call before.
         */
        private com.ibm.tpc.infrastructure.database.objects.FoundFilesystem element = new com.ibm.tpc.infrastructure.database.objects.FoundFilesystem();
        /**
         * Kept so that setFields on each row gets the same connection the cursor was opened with.
         */
        private com.ibm.tpc.infrastructure.database.DBConnection con            = null;

        public FoundFilesystemCursor (com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            // The table name, filter and column list go to the base cursor, which runs the query;
            // this class only maps rows into objects.
            super("T_FOUND_FILESYSTEM",con,htWhereClause,columns);
            this.con = con;
        }

        /**
         * Gets the next object in the cursor
         * @return obj next object in the cursor
         * @exception SQLException if any database errors occur.
         */
         public com.ibm.tpc.infrastructure.database.objects.FoundFilesystem getObject() throws SQLException
         {
            com.ibm.tpc.infrastructure.database.objects.FoundFilesystem el = null;
            // DBrs is the base cursor's current result set; when it is null there is no row to
            // map, so null is returned.
            if (DBrs != null)
            {
				// A new object per call, so the returned value stays valid after the cursor moves
				// on, unlike getAttributes.
				el = new com.ibm.tpc.infrastructure.database.objects.FoundFilesystem();
				el.setFields(con,DBrs);
        	}
			return el;
         }

        /**
         * Return An object corresponding to the current row of the cursor.
         * The object returned is only written into and never created. Repeated
         * calls write into the same object.  This is more efficient than the
         * cursor.getObject() since constructing an object is fairly expensive.
         * @return obj next object in the cursor.
         * @exception SQLException if any errors occur.
         */
        public com.ibm.tpc.infrastructure.database.objects.FoundFilesystem getAttributes() throws SQLException {
           // Null is returned rather than a stale element when there is no result set.
           if(DBrs == null)
	       return null;
           else
	   {
               // This overwrites all five fields of the shared element, so a caller that holds a
               // reference from the last row will see this row's values.
               element.setFields(con, DBrs);
               return element;
	   }
        }

    }



    /**
     * The method that is used to retrieve a cursor that is used to
     * traverse through entries in the table
     * T_FOUND_FILESYSTEM. The cursor is returned. 
     * @param con Database connection
     * @param htWhereClause A hashtable of columns names and values that are to be compared.
     * @param columns the collection of columns required for the search. 
     * @return cursor the cursor that is used to traverse through the table.
     * @exception SQLException if any database errors occur.
     */
    public static FoundFilesystemCursor getCursor(com.ibm.tpc.infrastructure.database.DBConnection con,
                                                                                               Hashtable htWhereClause, 
                                                                                               Vector columns) throws SQLException
    {
        // The cursor opens its query when it is constructed, so SQLExceptions from the query come
        // from this call.
        return new com.ibm.tpc.infrastructure.database.objects.FoundFilesystem.FoundFilesystemCursor(con, htWhereClause, columns);
    }


    
    /**
     * Default constructor
     */
    public FoundFilesystem()
    {
       // clear() is inherited; it is expected to set every field to its "unset" sentinel so that
       // setNonKeyValues skips fields that were never assigned.
       clear();
    }

	/**
	 * Constructor setting all column values
	 * @param ComputerId
	 * @param FilesystemId
	 * @param ScanningCompId
	 * @param MountPoint
	 * @param NonRoot
	 */
    public FoundFilesystem(int ComputerId,int FilesystemId,int ScanningCompId,String MountPoint,String NonRoot)
    {
       // The fields are cleared first and then overwritten, so every column here is set
       // explicitly, even if a caller passes a sentinel value.
       clear();
	   m_ComputerId = ComputerId;
	   m_FilesystemId = FilesystemId;
	   m_ScanningCompId = ScanningCompId;
	   m_MountPoint = MountPoint;
	   m_NonRoot = NonRoot;
    }

    /**
     * Method that is used to set the values of the non-primary key attributes
     * in an object that extends the objects in this class.
     * @param htColsAndValues the hashtable of column names and values
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {

       // Integer.MIN_VALUE marks an unset int, so a real id equal to Integer.MIN_VALUE can never
       // be written through this method.
       if (m_ComputerId != Integer.MIN_VALUE) {
          // Int values are stored as their decimal strings, for example 42 becomes "42".
          htColsAndValues.put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
       }
       if (m_FilesystemId != Integer.MIN_VALUE) {
          htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
       }
       if (m_ScanningCompId != Integer.MIN_VALUE) {
          htColsAndValues.put(getColumnInfo("SCANNING_COMP_ID"), String.valueOf(m_ScanningCompId));
       }
       // This is a reference comparison, so only the exact DBConstants.INVALID_STRING_VALUE
       // instance is skipped; an equal string from elsewhere, or null, is still put.
       if (m_MountPoint != DBConstants.INVALID_STRING_VALUE) {
          htColsAndValues.put(getColumnInfo("MOUNT_POINT"), m_MountPoint);
       }
       if (m_NonRoot != DBConstants.INVALID_STRING_VALUE) {
          htColsAndValues.put(getColumnInfo("NON_ROOT"), m_NonRoot);
       }
    }

    /**
     * The method that is used to insert the values of this particular instance of the 
     * the object in the table.
     * To be used in conjunction with the procedure that involves the creation of
     * the object with its constructor and values set.
     * @param con Database connection
     * @return <i> true </i>  if the operation was successful. <i> false </i> otherwise.
	 * @exception SQLException if any database errors occur.
     */
    public boolean insert(com.ibm.tpc.infrastructure.database.DBConnection con) throws SQLException
    {
         // The shared map is cleared so that columns from an earlier insert or update on this
         // instance are not sent again.
         htColsAndValues.clear();
         setNonKeyValues(htColsAndValues);

         // Only the columns that setNonKeyValues kept are inserted; columns left at their sentinel
         // are omitted from the row.
         return(com.ibm.tpc.infrastructure.database.DBQueryAssistant.performInsert("T_FOUND_FILESYSTEM",con,htColsAndValues));
    }

    /**
     *   Insert a row in table. The column names and the values
     *   to be inserted are passed in htinput as the keys
     *   and values of a Hashtable.
     *   @param con A <code> DBConnection </code> object. <B>Required.</B>
     *   @param htinput A Hashtable containing the keys and values 
     *         to insert. The column name is the key, and the
     *         column value is the hashtable value. <B>Required.</B>
     *   @return <code>true</code> upon success.
     *   @exception SQLException <br>if any database errors occur.
     *   @exception SQLException <br>if con is null.
     *   @exception SQLException <br>if htinput is null.
     */
	public boolean insert(com.ibm.tpc.infrastructure.database.DBConnection con,
			                                              Hashtable htinput)
		throws SQLException
	{

		// Null inputs are turned into an SQLException so that callers only handle one exception
		// type.
		if ( (con == null) || (htinput == null) )
			throw new SQLException("ERROR invalid input");
		
		return(com.ibm.tpc.infrastructure.database.DBQueryAssistant.performInsert("T_FOUND_FILESYSTEM",con,htinput));
	}

    /**
     * The method that is used to update the values of this particular instance of the 
     * the object in the table. Always fails as no primary keys are specified
     * for this table.
     * @param con Database connection
     * @return number of updated entries.
     * @exception SQLException as no primary keys are specified for this table.
     */
    public int update(com.ibm.tpc.infrastructure.database.DBConnection con) throws SQLException      {
         // Both shared maps are reset before use; the where clause stays empty because this table
         // defines no key columns.
         htColsAndValues.clear();
         htWhereClause.clear();

         setNonKeyValues(htColsAndValues);
			  
         // The where clause was just cleared and nothing fills it, so this always throws and the
         // update below is never reached.
         if (htWhereClause.size() == 0) {
             throw new SQLException("Method does not work as no primary keys are specified for this table");
         }
		 return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performUpdate("T_FOUND_FILESYSTEM",con,htColsAndValues,htWhereClause);
    }

    /**
     *   Update this entry with the given column values. Always fails as no
     *   primary keys are specified for this table.
     *   @param con A <code> DBConnection </code> object. <B>Required.</B>
     *   @param htinput A Hashtable of column names and new values. <B>Required.</B>
     *   @return number of rows updated.
     *   @exception SQLException <br>if con or htinput is null.
     *   @exception SQLException <br>as no primary keys are specified for this table.
     */
    public int update(com.ibm.tpc.infrastructure.database.DBConnection con,
                          Hashtable htinput)
	throws SQLException
	{
		if ( (con == null) || (htinput == null) )
			throw new SQLException("ERROR invalid input");
		
		// The where clause is cleared and never filled, so the check below always throws and
		// htinput is never applied.
		htWhereClause.clear();
		
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performUpdate("T_FOUND_FILESYSTEM",con,htinput,htWhereClause);
    	}


    /**
     *   Update rows in table. The column names and the values
     *   to be updated are passed in htinput as the keys
     *   and values of a Hashtable. htWhereClause specifies which
     *   rows to update.
     *   @param con A <code> DBConnection </code> object. <B>Required.</B>
     *   @param htinput A Hashtable containing the keys and values 
     *         to update. The column name is the key, and the new
     *         column value is the hashtable value. <B>Required.</B>
     *   @param htWhereClause A Hashtable containing the keys and values 
     *         to specify which rows to update. The column name is the key,
     *         and the column value is the hashtable value. <B>Required.</B>
     *   @return number of rows updated.
     *   @exception SQLException <br>if any database errors occur.
     *   @exception SQLException <br>if con is null.
     *   @exception SQLException <br>if htinput or htWhereClause is null.
     */

    public static int update(com.ibm.tpc.infrastructure.database.DBConnection con,
                             Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		  
		// An empty htWhereClause is passed through unchanged, so what it matches depends on
		// DBQueryAssistant.performUpdate.
		if ( (con == null) || (htinput == null) || (htWhereClause == null) )
			throw new SQLException("ERROR invalid input");
		
		// The caller supplies both maps, so this is the only update path here that gets past the
		// key check.
		return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performUpdate("T_FOUND_FILESYSTEM",con,htinput,htWhereClause);
    }



    /**
     * The method that is used to delete this particular instance of the 
     * the object from the table. Always fails as no primary keys are
     * specified for this table.
     * @param con Database connection
     * @return number of entries deleted
     * @exception SQLException as no primary keys are specified for this table.
     */
    public int delete(com.ibm.tpc.infrastructure.database.DBConnection con) throws SQLException
    {
    
         // Nothing is added after the clear, so the check below always throws before any delete.
         htWhereClause.clear();

         if (htWhereClause.size() == 0) {
             throw new SQLException("Method does not work as no primary keys are specified for this table");
         }
		 return(com.ibm.tpc.infrastructure.database.DBQueryAssistant.performDelete("T_FOUND_FILESYSTEM",con,htWhereClause));
    }

    /**
     *   Delete rows from table. htWhereClause specifies which
     *   rows to delete.
     *   @param con A <code> DBConnection </code> object. Required.
     *   @param htWhereClause A Hashtable containing the keys and values 
     *         to specify which rows to delete. The column name is the key,
     *         and the column value is the hashtable value. Required.
     *   @return number of rows deleted.
     *   @exception SQLException <br>if any database errors occur.
     *   @exception SQLException <br>if con is null.
     *   @exception SQLException <br>if htWhereClause is null.
     */
    public static int deletes(com.ibm.tpc.infrastructure.database.DBConnection con,
                              Hashtable htWhereClause) throws SQLException
	{
		// An empty htWhereClause is not rejected here; how many rows it deletes is up to
		// DBQueryAssistant.performDelete.
		if ( (con == null) || (htWhereClause == null) )
			throw new SQLException("ERROR invalid input");
		
		return (com.ibm.tpc.infrastructure.database.DBQueryAssistant.performDelete("T_FOUND_FILESYSTEM",con,htWhereClause));
    }


     /**
     *   Delete this entry from table. Always fails as no primary keys
     *   are specified for this table.
     *   @param con A <code> DBConnection </code> object. Required.
     *   @param htinput A Hashtable of column names and values. Required.
     *   @return number of rows deleted.
     *   @exception SQLException <br>if con or htinput is null.
     *   @exception SQLException <br>as no primary keys are specified for this table.
     */
    public int delete(com.ibm.tpc.infrastructure.database.DBConnection con,
                          Hashtable htinput)
	throws SQLException
	{
		if ( (con == null) || (htinput == null) )
			throw new SQLException("ERROR invalid input");
		
		// htinput is checked for null but not used; the where clause stays empty and the next
		// check always throws.
		htWhereClause.clear();
		
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return (com.ibm.tpc.infrastructure.database.DBQueryAssistant.performDelete("T_FOUND_FILESYSTEM",con,htWhereClause));
    	}


    /**
     * The method that is used to retrieve this particular instance of the 
     * the object from the table. Always fails as no primary keys are
     * specified for this table.
     * @param con Database connection
     * @exception SQLException if any database errors occur, or as no primary keys are specified.
     */
    public boolean retrieve(com.ibm.tpc.infrastructure.database.DBConnection con) throws SQLException
    {	 
		 
         // The where clause stays empty, so this always throws and the retrieval below is never
         // reached.
         htWhereClause.clear();
		 
         if (htWhereClause.size() == 0) {
             throw new SQLException("Method does not work as no primary keys are specified for this table");
         }

        com.ibm.tpc.infrastructure.database.DBResultSet DBrs = null;
        boolean res = false;
        
        try 
        {
            // This local DBrs hides nothing in this class, but it is separate from any cursor's
            // result set.
            DBrs = com.ibm.tpc.infrastructure.database.DBQueryAssistant.performRetrieve("T_FOUND_FILESYSTEM", con, htWhereClause,null);
            // Only the first matching row is mapped; any further rows are ignored.
            if (DBrs.next())
            {
                setFields(con, DBrs);
                res = true;
            }
        } 
        finally 
        {
            // The statement is closed in finally so that it is released even if next() or
            // setFields throws; closing it also closes the result set.
            if (DBrs != null)
            {
                DBrs.getStatement().close();
            }               
        }

		return(res);
    }

    /**
     *   Retrieve a row from table. Always fails as no primary keys
     *   are specified for this table.
     *   @param con A <code> DBConnection </code> object. <B>Required.</B>
     *   @param htinput A Hashtable of column names and values. <B>Required.</B>
     *   @return FoundFilesystem object upon success, null if not found.
     *   @exception SQLException <br>if any database errors occur.
     *   @exception SQLException <br>if con is null.
     *   @exception SQLException <br>if htinput is null.
     *   @exception SQLException <br>as no primary keys are specified for this table.
     */
    public static FoundFilesystem retrieve(com.ibm.tpc.infrastructure.database.DBConnection con,
                                                                            Hashtable htinput) throws SQLException
    {	 
		if ( (con == null) || (htinput == null) )
			throw new SQLException("ERROR invalid input");
		
        // A new, empty map, so the check below always throws; htinput is not copied into it.
        Hashtable htWhereClause = new Hashtable();
		FoundFilesystem el = null;
        if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

        com.ibm.tpc.infrastructure.database.DBResultSet DBrs = null;
        try 
        {
            DBrs = com.ibm.tpc.infrastructure.database.DBQueryAssistant.performRetrieve("T_FOUND_FILESYSTEM", con, htWhereClause,null);
            // At most one row is turned into an object; null is returned when nothing matched.
            if (DBrs.next())
            {
		el = new com.ibm.tpc.infrastructure.database.objects.FoundFilesystem();
                el.setFields(con, DBrs);
            }
        } 
        finally {
            if (DBrs != null)
            {
                // The statement is closed whether or not a row was found or mapping failed.
                DBrs.getStatement().close();
            }               
        }
		
		return(el);
	}
	

    /**
     * 
     * Sets the fields of the  instance of the
     * the object in the table from a Database result set.
     * @param con Database connection.
     * @param DBrs the result set from which values are to be retrieved
     * @exception SQLException if any database errors occur.
     */
    protected void setFields(com.ibm.tpc.infrastructure.database.DBConnection con, com.ibm.tpc.infrastructure.database.DBResultSet DBrs) throws SQLException 
    {
    	// Each column is read through its setter, so a getter afterwards sees the database value.
    	// If the column list given to the cursor leaves out any of these five columns, reading it
    	// can fail.
    	setComputerId(DBrs.getInt("COMPUTER_ID"));
    	setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
    	setScanningCompId(DBrs.getInt("SCANNING_COMP_ID"));
    	setMountPoint(DBrs.getString("MOUNT_POINT"));
    	setNonRoot(DBrs.getString("NON_ROOT"));
     } 
}
