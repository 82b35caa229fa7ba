package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResVdiskCopy2extentTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * t_res_vdisk_copy2extent table definition.
 */
public class VdiskCopy2extent extends TResVdiskCopy2extentTable {

    /**
     *  VdiskCopy2extentCursor class.
     */
    public static class VdiskCopy2extentCursor extends DBCursor {
    	// Object reused by getAttributes for each row of the cursor.
    	private VdiskCopy2extent element = new VdiskCopy2extent();
    	// DBConnection assigned to the cursor
    	private DBConnection con;
    	
    	/**
    	 * Creates a VdiskCopy2extentCursor for this entity.
    	 * @param con The database connection to use for retrieval.  The connection
    	 * must remain open for retrieval to take place.
    	 * @param htWhereClause Contains columns and values to be used to build
    	 * the where clause for retrieval.
     	 * @param columns Contains the names of the columns to be retrieved.
    	 * If null, all the columns are retrieved, else only the columns passed
    	 * are retrieved.
    	 * @exception SQLException if a database error occurs, or cursor could
    	 * not be created for this entity.
    	 */
    	public VdiskCopy2extentCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
    		super("T_RES_VDISK_COPY2EXTENT", con, htWhereClause, columns);
    		this.con = con;
    	}
    	
    	/**
    	 * Returns a new VdiskCopy2extent object containing the current row of the 
    	 * cursor.
    	 * @return VdiskCopy2extent containing the current row of the cursor
    	 * or <code>null</code> if no row is available.
    	 * @exception SQLException if a database error occurs.
    	 */
    	public VdiskCopy2extent getObject() throws SQLException {
    		VdiskCopy2extent el = null;
    		// DBrs is the cursor's current result set inherited from DBCursor. When it is null, no
    		// row is available and null is returned.
    		if (DBrs != null) {
    			el = new VdiskCopy2extent();
    			el.setFields(con, DBrs);
    		}
    		return el;
    	}
    	
    	/**
            * Returns an VdiskCopy2extent object that is reused to set the columns
            * any time the cursor is moved to the next position.  This method is
            * more performant than <code>getObject</code> which creates
            * a new VdiskCopy2extent object for each position of the cursor.  When
            * using <code>getAttributes</code>, make sure you are not holding on
            * to the attributes from a prior row.
            * @return VdiskCopy2extent with columns set to the values in the current row
            * of the cursor, <code>null</code> if no row is available.
            * @exception SQLException if a database error occurs.
            */
    	public VdiskCopy2extent getAttributes() throws SQLException {
    		if (DBrs != null) {
    			// The same element instance is returned for every row, so a caller that keeps the
    			// reference from an earlier row sees its fields overwritten when the cursor moves.
    			// Use getObject when rows must be kept.
    			element.setFields(con, DBrs);
    			return element;
    		}
    		return null;
    	}    	
    }
    
    /**
     * Creates a VdiskCopy2extentCursor for this entity.
     * @param con The database connection to use for retrieval.  The connection
     * must remain open for retrieval to take place.
     * @param htWhereClause Contains columns and values to be used to build
     * the where clause for retrieval.
     * @param columns Contains the names of the columns to be retrieved.
     * If null, all the columns are retrieved, else only the columns passed
     * are retrieved.
     * @exception SQLException if a database error occurs.
     */
    public static VdiskCopy2extentCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
    	return new VdiskCopy2extentCursor(con, htWhereClause, columns);
    }	

    /**
     * Default class constructor that clears each attribute variable.
     */
    public VdiskCopy2extent() {
        // Sets every attribute to its invalid value, so a fresh object writes no columns and fails
        // the key checks until both keys are set.
        clear();
    }

    /**
     * Constructor that initializes each attribute variable to a value
     * passed to this constructor.  For int attributes, Integer.MIN_VALUE
     * is used as the invalid value.
     * @param VdiskCopyId Vdisk Copy Id
     * @param StorageExtentId Storage extent serial number, unique within a subsystem.
     * @param TotalNumExtents Number of storage extents used by the vdisk copy.
     * @param SubsystemId Subsystem id.
     * @param UpdateTimestamp This column indicates the last time the record 
     * was updated by an agent.
     */
    public VdiskCopy2extent(int VdiskCopyId, int StorageExtentId, int TotalNumExtents,
        int SubsystemId, Timestamp UpdateTimestamp) {
    	// clear runs first so any attribute not assigned below still holds its invalid value.
    	clear();
    	m_VdiskCopyId = VdiskCopyId;
    	m_StorageExtentId = StorageExtentId;
    	m_TotalNumExtents = TotalNumExtents;
    	m_SubsystemId = SubsystemId;
    	m_UpdateTimestamp = UpdateTimestamp;
    }

    /**
     * Set the non key column values in a hashtable.
     * @param htColsAndValues The hashtable that will hold column:value pairs.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
    	// Integer.MIN_VALUE marks an int attribute as unset, so that column is left out of the
    	// statement. On insert the database then applies its own default; on update the stored
    	// value is kept. A real value of Integer.MIN_VALUE can therefore never be written through
    	// this object.
    	if (m_TotalNumExtents != Integer.MIN_VALUE)		
    		htColsAndValues.put(getColumnInfo("TOTAL_NUM_EXTENTS"), String.valueOf(m_TotalNumExtents));
    	if (m_SubsystemId != Integer.MIN_VALUE)		
    		htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
    	// The timestamp is compared by reference against DBConstants.INVALID_TIMESTAMP_VALUE, not
    	// with equals. A null timestamp is not equal to that constant, so it is still put into the
    	// table and passed on to the query.
    	if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)		
    		htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
    }
    
    /**
     * Adds a row into the table that represents this VdiskCopy2extent object.
     * Only attributes of this Java object that  hold valid values (i.e. 
     * are non-Java null and are not equal to invalid values) are used to
     * construct the insert statement.
     * @param con DBConnection The database connection to use.  The connection
     * must be open.
     * @return The result of the insert operation.
     * @exception SQLException if a database error occurs.
     */
     public boolean insert(DBConnection con) throws SQLException {
    	// htColsAndValues is an instance field shared by insert and update. It is cleared first so
    	// columns from an earlier call on this object do not leak into this statement.
    	htColsAndValues.clear();
    	// Both key columns are required. A missing key throws before any column is added, so no
    	// partial insert is attempted.
    	if (m_VdiskCopyId == Integer.MIN_VALUE) 
    	    throw new SQLException("ERROR: key VDISK_COPY_ID not found");
    	else
    		htColsAndValues.put(getColumnInfo("VDISK_COPY_ID"), String.valueOf(m_VdiskCopyId));
    	if (m_StorageExtentId == Integer.MIN_VALUE) 
    	    throw new SQLException("ERROR: key STORAGE_EXTENT_ID not found");
    	else
    		htColsAndValues.put(getColumnInfo("STORAGE_EXTENT_ID"), String.valueOf(m_StorageExtentId));
     	// Non-key columns go into the same table as the keys. Only attributes that hold valid
     	// values are included.
     	setNonKeyValues(htColsAndValues);
     	return DBQueryAssistant.performInsert("T_RES_VDISK_COPY2EXTENT", con, htColsAndValues);
    }
    
     /**
      * Adds a row into the table that represents the VdiskCopy2extent object.
      * Only columns and their values specified in this method are used to
      * construct the insert statement.
      * @param con DBConnection The database connection to use.  The connection
      * must be open.
      * @param htinput Contains column:value pairs that are used to construct
      * the insert statement.  Values should be non-Java null when calling
      * this method.
      * @return The result of the insert operation.
      * @exception SQLException if a database error occurs.
      */
     public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
     	// Only presence of the two key columns is checked. All other entries of htinput go into
     	// the insert unchanged.
     	if (con != null && htinput != null) {
    		if (htinput.get(getColumnInfo("VDISK_COPY_ID")) == null)
        	    throw new SQLException(" ERROR: key VDISK_COPY_ID not found");
    		if (htinput.get(getColumnInfo("STORAGE_EXTENT_ID")) == null)
        	    throw new SQLException(" ERROR: key STORAGE_EXTENT_ID not found");
        	return DBQueryAssistant.performInsert("T_RES_VDISK_COPY2EXTENT", con, htinput);
         }
     	else
     		throw new SQLException("ERROR invalid input");
     }
    
    /**
     * Updates rows from the table that represents the VdiskCopy2extent object.
     * WHERE clause is built using primary key columns and their values contained
     * in the VdiskCopy2extent object.
     * Only non-Java nulls and not INVALID values are used to
     * construct the where clause for the database operation.
     * @param con DBConnection The database connection to use.  The connection
     * must be open.
     * @return The number of rows affected in the table.
     * @exception SQLException if a database error occurs.
     */
     public int update(DBConnection con) throws SQLException {
    	// Both shared tables are cleared. Otherwise keys or values left over from a prior call on
    	// this object would widen the SET list or narrow the WHERE clause.
    	htColsAndValues.clear();
     	htWhereClause.clear();
    	if (m_VdiskCopyId == Integer.MIN_VALUE) 
    	    throw new SQLException("ERROR: key VDISK_COPY_ID not found");
    	else
    		htWhereClause.put(getColumnInfo("VDISK_COPY_ID"), String.valueOf(m_VdiskCopyId));
    	if (m_StorageExtentId == Integer.MIN_VALUE) 
    	    throw new SQLException("ERROR: key STORAGE_EXTENT_ID not found");
    	else
    		htWhereClause.put(getColumnInfo("STORAGE_EXTENT_ID"), String.valueOf(m_StorageExtentId));
      	// Keys go only into the WHERE clause and never into the SET list, so this method cannot
      	// change a row's primary key. If every non-key attribute is unset, htColsAndValues is
      	// empty and the SET list is left to performUpdate.
      	setNonKeyValues(htColsAndValues);
     	// Each key has already been added or has thrown by this point, so the size is always 2
     	// here and this branch is never taken.
     	if (htWhereClause.size() == 0)
    		throw new SQLException("Method does not work as no primary keys are specified for this table");
     	return DBQueryAssistant.performUpdate("T_RES_VDISK_COPY2EXTENT", con, htColsAndValues, htWhereClause);
     }
     
     /**
      * Updates rows from the table that represents the VdiskCopy2extent object.
      * WHERE clause is built using values supplied in htinput parameter
      * containing primary key columns and their values.
      * For this method to work, input must contain primary key columns:values pairs.
      * Only columns and their values specified in this method are used to
      * construct the update statement and where clause.
      * @param con DBConnection The database connection to use.  The connection
      * must be open.
      * @param htinput Contains column:value pairs that are used to construct
      * the update statement.  Values should be non-Java null when calling
      * this method.
      * @return The number of rows affected in the table.
      * @exception SQLException if a database error occurs.
      */
     public int update(DBConnection con, Hashtable htinput) throws SQLException {
    	if (con != null && htinput != null) {
        	// The WHERE clause takes only the two key values out of htinput. The key values are
        	// copied as given, whether String or another object.
        	htWhereClause.clear();        	
    		if (htinput.get(getColumnInfo("VDISK_COPY_ID")) == null)
        	    throw new SQLException(" ERROR: key VDISK_COPY_ID not found");
    		else
            	htWhereClause.put(getColumnInfo("VDISK_COPY_ID"), htinput.get(getColumnInfo("VDISK_COPY_ID")));
    		if (htinput.get(getColumnInfo("STORAGE_EXTENT_ID")) == null)
        	    throw new SQLException(" ERROR: key STORAGE_EXTENT_ID not found");
    		else
            	htWhereClause.put(getColumnInfo("STORAGE_EXTENT_ID"), htinput.get(getColumnInfo("STORAGE_EXTENT_ID")));
            	
            if (htWhereClause.size() == 0)
           		throw new SQLException("Method does not work as no primary keys are specified for this table");
            
           	// Unlike update(con), the SET list is the whole htinput, so the key columns are
           	// written back with the same values they are matched on. Any non-key column present in
           	// htinput is overwritten, including one whose value is null.
           	return DBQueryAssistant.performUpdate("T_RES_VDISK_COPY2EXTENT", con, htinput, htWhereClause);
         }
     	else
     		throw new SQLException("ERROR invalid input");
     }
     
    /**
     * Deletes rows from the table that represents the VdiskCopy2extent object.
     * WHERE clause is built using primary key columns and their values contained
     * in the VdiskCopy2extent object.
     * Only non-Java nulls and not INVALID values are used to
     * construct the where clause for the database operation.
     * @param con DBConnection The database connection to use.  The connection
     * must be open.
     * @return The number of rows affected in the table.
     * @exception SQLException if a database error occurs.
     */     
     public int delete(DBConnection con) throws SQLException {
    	// Deletes at most the row matching both key columns. Non-key attributes of this object are
    	// ignored.
    	htWhereClause.clear();      
      	if (m_VdiskCopyId == Integer.MIN_VALUE) 
    	    throw new SQLException("ERROR: key VDISK_COPY_ID not found");
    	else
    		htWhereClause.put(getColumnInfo("VDISK_COPY_ID"), String.valueOf(m_VdiskCopyId));
      	if (m_StorageExtentId == Integer.MIN_VALUE) 
    	    throw new SQLException("ERROR: key STORAGE_EXTENT_ID not found");
    	else
    		htWhereClause.put(getColumnInfo("STORAGE_EXTENT_ID"), String.valueOf(m_StorageExtentId));
      	if (htWhereClause.size() == 0)
    		throw new SQLException("Method does not work as no primary keys are specified for this table");
      	return DBQueryAssistant.performDelete("T_RES_VDISK_COPY2EXTENT", con, htWhereClause);
	}

    /**
     * Deletes rows from the table that represents the VdiskCopy2extent object.
     * WHERE clause is built using values supplied in htinput parameter
     * containing primary key columns and their values.
     * For this method to work, input must contain primary key columns:values pairs.
     * @param con DBConnection The database connection to use.  The connection
     * must be open.
     * @param htinput Contains the primary key column:value pairs used to build
     * the where clause.
     * @return The number of rows affected in the table.
     * @exception SQLException if a database error occurs.
     */     
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
    	if (con != null && htinput != null) {
           	htWhereClause.clear();
        	if (htinput.get(getColumnInfo("VDISK_COPY_ID")) == null)
        	    throw new SQLException(" ERROR: key VDISK_COPY_ID not found");
        	else
           		htWhereClause.put(getColumnInfo("VDISK_COPY_ID"), htinput.get(getColumnInfo("VDISK_COPY_ID")));
        	if (htinput.get(getColumnInfo("STORAGE_EXTENT_ID")) == null)
        	    throw new SQLException(" ERROR: key STORAGE_EXTENT_ID not found");
        	else
           		htWhereClause.put(getColumnInfo("STORAGE_EXTENT_ID"), htinput.get(getColumnInfo("STORAGE_EXTENT_ID")));
        	if (htWhereClause.size() == 0)
        		throw new SQLException("Method does not work as no primary keys are specified for this table");
        	// Only the key pairs reach the WHERE clause. Any other entries of htinput do not limit
        	// the delete.
        	return DBQueryAssistant.performDelete("T_RES_VDISK_COPY2EXTENT",  con, htWhereClause);
        }
    	else
    		throw new SQLException("ERROR invalid input");
	}
     
    /**
     * Retrieves rows from the table that represents the VdiskCopy2extent object.
     * WHERE clause is built using primary key columns and their values contained
     * in the VdiskCopy2extent object.
     * All columns of the table are retrieved using this method.
     * Only non-Java nulls and not INVALID values are used to
     * construct the where clause for the database operation.
     * @param con DBConnection The database connection to use.  The connection
     * must be open.
     * @return true if the row satisfying where clause is found, else false.
     * @exception SQLException if a database error occurs.
     */     
     public boolean retrieve(DBConnection con) throws SQLException {
    	htWhereClause.clear();      
      	if (m_VdiskCopyId == Integer.MIN_VALUE) 
    	    throw new SQLException("ERROR: key VDISK_COPY_ID not found");
    	else
    		htWhereClause.put(getColumnInfo("VDISK_COPY_ID"), String.valueOf(m_VdiskCopyId));
      	if (m_StorageExtentId == Integer.MIN_VALUE) 
    	    throw new SQLException("ERROR: key STORAGE_EXTENT_ID not found");
    	else
    		htWhereClause.put(getColumnInfo("STORAGE_EXTENT_ID"), String.valueOf(m_StorageExtentId));
      	if (htWhereClause.size() == 0)
    		throw new SQLException("Method does not work as no primary keys are specified for this table");
    	// The local DBrs here is unrelated to any field of the same name. It is closed through its
    	// statement in the finally block, so the statement is released even when next or setFields
    	// throws.
    	DBResultSet DBrs = null;
    	boolean res = false;
    	try {
    		DBrs = DBQueryAssistant.performRetrieve("T_RES_VDISK_COPY2EXTENT", con, htWhereClause, null/*columns*/);
    		// Only the first row is read. With both key columns given, at most one row is
    		// expected. When no row matches, this object's fields are left as they were and false
    		// is returned.
    		if (DBrs.next()) {
    			setFields(con, DBrs);
    			res = true;
    		}
    	} finally {
    		// performRetrieve may throw before DBrs is assigned, so the null check keeps the
    		// finally block from raising a second exception that would hide the first.
    		if (DBrs != null)
    			DBrs.getStatement().close();
    	}
    	return res;
    }

    /**
     * Retrieves rows from the table that represents the VdiskCopy2extent object.
     * WHERE clause is built using values supplied in htinput parameter
     * containing primary key columns and their values.
     * For this method to work, input must contain primary key columns:values pairs.
     * All columns of the table are retrieved using this method.
     * Only columns and their values specified in this method are used to
     * construct the retrieve statement and where clause.
     * @param con DBConnection The database connection to use.  The connection
     * must be open.
     * @param htinput Contains column:value pairs that are used to construct
     * the retrieve statement.  Values should be non-Java null when calling
     * this method.
     * @return The VdiskCopy2extent object retrieved or <code>null</code> if a row
     * satisfying the htinput was not found.
     * @exception SQLException if a database error occurs.
     */     
     public static VdiskCopy2extent retrieve(DBConnection con, Hashtable htinput) throws SQLException {
    	if (con != null && htinput != null) {
			// A local table is used because this method is static and cannot touch the instance
			// htWhereClause. This also means concurrent calls do not share state.
			Hashtable htWhereClause = new Hashtable();
			VdiskCopy2extent el = null;
			if (htinput.get(getColumnInfo("VDISK_COPY_ID")) == null)
			    throw new SQLException(" ERROR: key VDISK_COPY_ID not found");
			else
				htWhereClause.put(getColumnInfo("VDISK_COPY_ID"), htinput.get(getColumnInfo("VDISK_COPY_ID")));
			if (htinput.get(getColumnInfo("STORAGE_EXTENT_ID")) == null)
			    throw new SQLException(" ERROR: key STORAGE_EXTENT_ID not found");
			else
				htWhereClause.put(getColumnInfo("STORAGE_EXTENT_ID"), htinput.get(getColumnInfo("STORAGE_EXTENT_ID")));
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			DBResultSet DBrs = null;
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_RES_VDISK_COPY2EXTENT", con, htWhereClause, null/*columns*/);
				if (DBrs.next()) {
					el = new VdiskCopy2extent();
					el.setFields(con, DBrs);
				}
			} finally {
				if (DBrs != null)
					DBrs.getStatement().close();
			}
			// Returns null, not an empty object, when no row matches.
			return el;
    	}
    	else
    		throw new SQLException("ERROR invalid input");
     }

    /**
     * Updates rows from the table that represents the VdiskCopy2extent
     * table with data specified in the htinput and where clause specified using
     * htWhereClause.
     * @param con DBConnection The database connection to use.  The connection
     * must be open.
     * @param htinput Contains column:value pairs used to populate the data in
     * the columns.  Values should be non-Java null when
     * calling this method.
     * @param htWhereClause Contains column:value pairs that are used to construct
     * the where clause.  Values should be non-Java null when calling
     * this method.
     * @return The number of rows affected in the table.
     * @exception SQLException if a database error occurs or the input is invalid.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
    	// No key check is done. The WHERE clause is whatever the caller supplies, so a broad or
    	// empty htWhereClause can affect many rows, depending on performUpdate.
    	if (con != null && htinput != null && htWhereClause != null)
    		return DBQueryAssistant.performUpdate("T_RES_VDISK_COPY2EXTENT", con, htinput, htWhereClause);
    	else
    		throw new SQLException("ERROR invalid input");
    }

    /**
     * Deletes rows from the table that represents this
     * VdiskCopy2extent object.
     * WHERE clause is built using values supplied in htWhereClause parameter
     * containing column:value pairs.  This does not have to be primary
     * key columns and their values.
     * Please note that unlike the <code>delete</code> method of this class,
     * htWhereClause must contain column:value pairs.
     * @param con DBConnection The database connection to use.  The connection
     * must be open.
     * @param htWhereClause Contains column:value pairs, used to build the where
     * clause for the database operation.  Values should be non-Java null when calling
     * this method.
     * @return The number of rows affected in the table.
     * @exception SQLException if a database error occurs or the input is invalid.
     */       
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
    	// The WHERE clause is used as given with no key check. An empty htWhereClause reaches
    	// performDelete unchanged, and what it then deletes depends on that method.
    	if (con != null && htWhereClause != null)
            return DBQueryAssistant.performDelete("T_RES_VDISK_COPY2EXTENT",  con, htWhereClause);
		else
			throw new SQLException("ERROR invalid input");
    }

    /**
     * Sets the attribute fields of this VdiskCopy2extent object with
     * the values in the database table.
     * @param con DBConnection The database connection to use.  The connection
     * must be open.
     * @param DBrs The details related to the row containing column values.
     * @exception SQLException if a database error occurs.
     */       
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
    	// Every column is read by name, so the result set must hold all five columns. A cursor
    	// built with a narrower column list will fail here. getInt returns 0 for SQL NULL, so a
    	// null column becomes 0 and not the Integer.MIN_VALUE unset marker.
    	setVdiskCopyId(DBrs.getInt("VDISK_COPY_ID"));
		setStorageExtentId(DBrs.getInt("STORAGE_EXTENT_ID"));
		setTotalNumExtents(DBrs.getInt("TOTAL_NUM_EXTENTS"));
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    }
 }
