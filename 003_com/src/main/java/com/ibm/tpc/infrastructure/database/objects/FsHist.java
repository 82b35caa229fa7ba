package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConstants;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The store object for querying and retrieving entries from the table
 * T_STAT_FS_HIST.
 */
public class FsHist extends com.ibm.tpc.infrastructure.database.tables.TStatFsHistTable
{

    /**
     * The cursor implementation for traversing through entries rows in the
     * table T_STAT_FS_HIST.
     */
    public static class FsHistCursor extends com.ibm.tpc.infrastructure.database.DBCursor
    {
        /**
         * A single reused instance backs getAttributes, so values read from one row are replaced
         * when the next row is read.
         */
        private com.ibm.tpc.infrastructure.database.objects.FsHist element = new com.ibm.tpc.infrastructure.database.objects.FsHist();
        /**
         * Kept so that setFields receives the connection the cursor was opened with.
         */
        private com.ibm.tpc.infrastructure.database.DBConnection con            = null;

        public FsHistCursor (com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            // The base cursor builds and runs the query from the table name, filter and columns;
            // this subclass only turns rows into FsHist objects.
            super("T_STAT_FS_HIST",con,htWhereClause,columns);
            this.con = con;
        }

        /**
         * Gets the next object in the cursor
         * @return obj next object in the cursor
         * @exception SQLException if any database errors occur.
         */
         public com.ibm.tpc.infrastructure.database.objects.FsHist getObject() throws SQLException
         {
            com.ibm.tpc.infrastructure.database.objects.FsHist el = null;
            // With no result set there is no current row, and null is returned.
            if (DBrs != null)
            {
				// A new object per call, so callers can keep it after the cursor advances.
				el = new com.ibm.tpc.infrastructure.database.objects.FsHist();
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
        public com.ibm.tpc.infrastructure.database.objects.FsHist getAttributes() throws SQLException {
           // Null rather than the shared element when there is no result set, so callers do not
           // read stale values.
           if(DBrs == null)
	       return null;
           else
	   {
               // All nine fields of the shared element are overwritten from the current row.
               element.setFields(con, DBrs);
               return element;
	   }
        }

    }



    /**
     * The method that is used to retrieve a cursor that is used to
     * traverse through entries in the table
     * T_STAT_FS_HIST. The cursor is returned. 
     * @param con Database connection
     * @param htWhereClause A hashtable of columns names and values that are to be compared.
     * @param columns the collection of columns required for the search. 
     * @return cursor the cursor that is used to traverse through the table.
     * @exception SQLException if any database errors occur.
     */
    public static FsHistCursor getCursor(com.ibm.tpc.infrastructure.database.DBConnection con,
                                                                                               Hashtable htWhereClause, 
                                                                                               Vector columns) throws SQLException
    {
        // The query runs when the cursor is constructed, so database errors surface from this
        // call.
        return new com.ibm.tpc.infrastructure.database.objects.FsHist.FsHistCursor(con, htWhereClause, columns);
    }


    
    /**
     * Default constructor
     */
    public FsHist()
    {
       // clear() is expected to set every field to its sentinel, so only fields that were assigned
       // reach the insert.
       clear();
    }

	/**
	 * Constructor setting all column values
	 * @param FilesystemId
	 * @param StatisticType
	 * @param StatisticTime
	 * @param AccumCount
	 * @param FileCount
	 * @param Capacity
	 * @param FreeSpace
	 * @param ProductId
	 * @param UsedSpace
	 */
    public FsHist(int FilesystemId,String StatisticType,java.sql.Timestamp StatisticTime,short AccumCount,double FileCount,double Capacity,double FreeSpace,int ProductId,double UsedSpace)
    {
       // Clearing first and then assigning means every column is set here, so all nine columns are
       // inserted unless a value equals its sentinel.
       clear();
	   m_FilesystemId = FilesystemId;
	   m_StatisticType = StatisticType;
	   m_StatisticTime = StatisticTime;
	   m_AccumCount = AccumCount;
	   m_FileCount = FileCount;
	   m_Capacity = Capacity;
	   m_FreeSpace = FreeSpace;
	   m_ProductId = ProductId;
	   m_UsedSpace = UsedSpace;
    }

    /**
     * Method that is used to set the values of the non-primary key attributes
     * in an object that extends the objects in this class.
     * @param htColsAndValues the hashtable of column names and values
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {

       // Integer.MIN_VALUE means unset, so a real id of Integer.MIN_VALUE is dropped from the
       // insert.
       if (m_FilesystemId != Integer.MIN_VALUE) {
          htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
       }
       // This is a reference comparison: only the DBConstants.INVALID_STRING_VALUE instance itself
       // is skipped, not an equal string or null.
       if (m_StatisticType != DBConstants.INVALID_STRING_VALUE) {
          htColsAndValues.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType);
       }
       // The timestamp is put as the object itself, not as a string, unlike the numeric columns.
       if (m_StatisticTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
          htColsAndValues.put(getColumnInfo("STATISTIC_TIME"), m_StatisticTime);
       }
       // Short.MIN_VALUE, -32768, marks an unset count.
       if (m_AccumCount != Short.MIN_VALUE) {
          htColsAndValues.put(getColumnInfo("ACCUM_COUNT"), String.valueOf(m_AccumCount));
       }
       // Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not the most negative
       // one; exact equality with it marks an unset value, so 0.0 and negative values are still
       // written.
       if (m_FileCount != Double.MIN_VALUE) {
          // The double is written through String.valueOf, so 1024.0 is sent as "1024.0" and very
          // large values are sent in exponent form, for example "1.0E10".
          htColsAndValues.put(getColumnInfo("FILE_COUNT"), String.valueOf(m_FileCount));
       }
       if (m_Capacity != Double.MIN_VALUE) {
          htColsAndValues.put(getColumnInfo("CAPACITY"), String.valueOf(m_Capacity));
       }
       if (m_FreeSpace != Double.MIN_VALUE) {
          htColsAndValues.put(getColumnInfo("FREE_SPACE"), String.valueOf(m_FreeSpace));
       }
       if (m_ProductId != Integer.MIN_VALUE) {
          htColsAndValues.put(getColumnInfo("PRODUCT_ID"), String.valueOf(m_ProductId));
       }
       if (m_UsedSpace != Double.MIN_VALUE) {
          htColsAndValues.put(getColumnInfo("USED_SPACE"), String.valueOf(m_UsedSpace));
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
         // The shared map is cleared so that no columns left from an earlier operation on this
         // instance are inserted.
         htColsAndValues.clear();
         setNonKeyValues(htColsAndValues);

         // Only columns not at their sentinel are sent; the others are omitted from the inserted
         // row.
         return(com.ibm.tpc.infrastructure.database.DBQueryAssistant.performInsert("T_STAT_FS_HIST",con,htColsAndValues));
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

		// Null arguments are reported as an SQLException rather than a NullPointerException.
		if ( (con == null) || (htinput == null) )
			throw new SQLException("ERROR invalid input");
		
		return(com.ibm.tpc.infrastructure.database.DBQueryAssistant.performInsert("T_STAT_FS_HIST",con,htinput));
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
         // Both shared maps are reset; nothing refills the where clause because the table has no
         // key columns.
         htColsAndValues.clear();
         htWhereClause.clear();

         setNonKeyValues(htColsAndValues);
			  
         // The where clause is always empty at this point, so this method always throws and never
         // reaches performUpdate.
         if (htWhereClause.size() == 0) {
             throw new SQLException("Method does not work as no primary keys are specified for this table");
         }
		 return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performUpdate("T_STAT_FS_HIST",con,htColsAndValues,htWhereClause);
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
		
		// htinput is not used before this check, which always throws because the where clause was
		// just cleared.
		htWhereClause.clear();
		
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performUpdate("T_STAT_FS_HIST",con,htinput,htWhereClause);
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
		  
		// An empty htWhereClause is passed on unchecked; what rows it matches is decided in
		// DBQueryAssistant.performUpdate.
		if ( (con == null) || (htinput == null) || (htWhereClause == null) )
			throw new SQLException("ERROR invalid input");
		
		// The caller supplies the filter, so this is the update path here that can reach the
		// database.
		return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performUpdate("T_STAT_FS_HIST",con,htinput,htWhereClause);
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
    
         // Nothing fills the where clause after this clear, so the check below always throws.
         htWhereClause.clear();

         if (htWhereClause.size() == 0) {
             throw new SQLException("Method does not work as no primary keys are specified for this table");
         }
		 return(com.ibm.tpc.infrastructure.database.DBQueryAssistant.performDelete("T_STAT_FS_HIST",con,htWhereClause));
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
		// An empty htWhereClause is not rejected here; how many rows it deletes is decided by
		// DBQueryAssistant.performDelete.
		if ( (con == null) || (htWhereClause == null) )
			throw new SQLException("ERROR invalid input");
		
		return (com.ibm.tpc.infrastructure.database.DBQueryAssistant.performDelete("T_STAT_FS_HIST",con,htWhereClause));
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
		
		// htinput is only checked for null; the where clause stays empty and the next check always
		// throws.
		htWhereClause.clear();
		
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return (com.ibm.tpc.infrastructure.database.DBQueryAssistant.performDelete("T_STAT_FS_HIST",con,htWhereClause));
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
		 
         // The where clause stays empty, so this always throws and the code below is never
         // reached.
         htWhereClause.clear();
		 
         if (htWhereClause.size() == 0) {
             throw new SQLException("Method does not work as no primary keys are specified for this table");
         }

        com.ibm.tpc.infrastructure.database.DBResultSet DBrs = null;
        boolean res = false;
        
        try 
        {
            DBrs = com.ibm.tpc.infrastructure.database.DBQueryAssistant.performRetrieve("T_STAT_FS_HIST", con, htWhereClause,null);
            // Only the first row is mapped into this instance; any further rows are ignored.
            if (DBrs.next())
            {
                setFields(con, DBrs);
                res = true;
            }
        } 
        finally 
        {
            // The statement is closed in finally so that it is released even when next() or
            // setFields throws.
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
     *   @return FsHist object upon success, null if not found.
     *   @exception SQLException <br>if any database errors occur.
     *   @exception SQLException <br>if con is null.
     *   @exception SQLException <br>if htinput is null.
     *   @exception SQLException <br>as no primary keys are specified for this table.
     */
    public static FsHist retrieve(com.ibm.tpc.infrastructure.database.DBConnection con,
                                                                            Hashtable htinput) throws SQLException
    {	 
		if ( (con == null) || (htinput == null) )
			throw new SQLException("ERROR invalid input");
		
        // A new empty map that htinput is not copied into, so the size check always throws.
        Hashtable htWhereClause = new Hashtable();
		FsHist el = null;
        if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

        com.ibm.tpc.infrastructure.database.DBResultSet DBrs = null;
        try 
        {
            DBrs = com.ibm.tpc.infrastructure.database.DBQueryAssistant.performRetrieve("T_STAT_FS_HIST", con, htWhereClause,null);
            // At most one row becomes an object; null is returned when no row matched.
            if (DBrs.next())
            {
		        el = new com.ibm.tpc.infrastructure.database.objects.FsHist();
                el.setFields(con, DBrs);
            }
        } 
        finally {
            if (DBrs != null)
            {
                // The statement is released on both the found path and the exception path.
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
    	// The getter type must match each column's declared type: ACCUM_COUNT is read as short and
    	// the space and count columns as double.
    	setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
    	setStatisticType(DBrs.getString("STATISTIC_TYPE"));
    	// A SQL NULL timestamp arrives here as null, which does not equal the sentinel, so a later
    	// insert puts null into the map for this column.
    	setStatisticTime(DBrs.getTimestamp("STATISTIC_TIME"));
    	setAccumCount(DBrs.getShort("ACCUM_COUNT"));
    	setFileCount(DBrs.getDouble("FILE_COUNT"));
    	setCapacity(DBrs.getDouble("CAPACITY"));
    	setFreeSpace(DBrs.getDouble("FREE_SPACE"));
    	setProductId(DBrs.getInt("PRODUCT_ID"));
    	setUsedSpace(DBrs.getDouble("USED_SPACE"));
     } 
}
