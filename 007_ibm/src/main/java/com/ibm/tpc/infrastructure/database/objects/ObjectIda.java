/*
 * Maps rows of the T_RES_OBJECT_IDA table to objects and back. Each instance holds the column
 * values in inherited m_ fields, where Integer.MIN_VALUE, -32768 or
 * DBConstants.INVALID_TIMESTAMP_VALUE mark a value as unset. The instance insert, update, delete
 * and retrieve turn the three key fields OBJECT_IDA_ID, UNIQUE_ID and SUBSYSTEM_ID into a where
 * clause and the other set fields into column values, then hand them to DBQueryAssistant. The
 * overloads taking a column-to-value Hashtable check the keys in that table instead of in the
 * fields. Rows read back, singly or through ObjectIdaCursor, are copied into the fields by
 * setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResObjectIdaTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Gets the m_ fields, the shared htColsAndValues and htWhereClause tables and getColumnInfo from
 * TResObjectIdaTable; getColumnInfo is also called from the static methods below.
 */
public class ObjectIda extends TResObjectIdaTable
{
    /**
     * Steps through T_RES_OBJECT_IDA rows picked by the where table and column list given to the
     * DBCursor constructor; DBrs is the inherited current result set, and both readers return null
     * while it is null.
     */
    public static class ObjectIdaCursor extends DBCursor
    {
        /**
         * Reused by getAttributes for every row, so each call overwrites what the previous call
         * returned.
         */
        private ObjectIda element = new ObjectIda();

        /**
         * Kept only to pass to setFields, which takes the connection along with the result set.
         */
        private DBConnection con;

        public ObjectIdaCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
                throws SQLException
        {
            super("T_RES_OBJECT_IDA",con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Builds a fresh ObjectIda from the current row, so objects taken from earlier rows stay
         * unchanged.
         */
        public ObjectIda getObject() throws SQLException
        {
            ObjectIda el = null;
            if (DBrs != null)
            {
                el = new ObjectIda();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Refills the single element instead of allocating, so a caller holding the result of one
         * call sees it change after the next call.
         */
        public ObjectIda getAttributes() throws SQLException
        {
            if (DBrs != null)
            {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }

    }

    /**
     * Creates the cursor; the query runs in the DBCursor constructor with the given where table
     * and columns.
     */
    public static ObjectIdaCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
            throws SQLException
    {
        return new ObjectIdaCursor(con, htWhereClause, columns);
    }

    // ====== CONSTRUCTORS ======
    public ObjectIda()
    {
        super();
        // The sentinel checks in insert, update, delete and retrieve expect unset fields to hold
        // their markers; clear() is called here before any field is used.
        clear();
    }

    public ObjectIda(
			 int ObjectIdaId,
			 short  Width, 
			 short  Threshold, 
			 short  ReadThreshold, 
			 short  WriteThreshold, 
			 int  SubsystemId, 
			 Timestamp  UpdateTimestamp, 
			 int  UniqueId)
    {
	super();
	// Fields are cleared first and then all eight are overwritten, so passing Integer.MIN_VALUE or
	// -32768 for an argument still leaves that field counted as unset.
	clear();
	m_ObjectIdaId =  ObjectIdaId;
	m_Width =  Width; 
	m_Threshold =  Threshold; 
	m_ReadThreshold =  ReadThreshold; 
	m_WriteThreshold =  WriteThreshold; 
	m_SubsystemId =  SubsystemId; 
	m_UpdateTimestamp =  UpdateTimestamp; 
	m_UniqueId =  UniqueId; 
    }

    /* This is an internal method. It puts the non-key member variables
       that hold valid values into the given column/value table. */
    private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues)
    {
	// -32768 is Short.MIN_VALUE, the unset marker for the short columns; for example m_Width of 5
	// adds WIDTH as the string "5", while -32768 leaves WIDTH out of the insert or update
	// entirely.
	if (m_Width != -32768)
	    htColsAndValues.put(getColumnInfo("WIDTH"), String.valueOf(m_Width));
	if (m_Threshold != -32768)
	    htColsAndValues.put(getColumnInfo("THRESHOLD"), String.valueOf(m_Threshold));
	if (m_ReadThreshold != -32768)
	    htColsAndValues.put(getColumnInfo("READ_THRESHOLD"), String.valueOf(m_ReadThreshold));
	if (m_WriteThreshold != -32768)
	    htColsAndValues.put(getColumnInfo("WRITE_THRESHOLD"), String.valueOf(m_WriteThreshold));
	// Unlike the short columns, the timestamp goes into the table as a Timestamp object, not as a
	// string.
	if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
	    htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
    }

    /** Inserts a row into the T_RES_OBJECT_IDA table.
        @param con DBConnection DBConnection object
        @return boolean true if insert successful.
        @exception SQLException errors encountered during database access */
    public boolean insert(DBConnection con) throws SQLException {
	// The table is shared instance state, so it is cleared to drop values left by an earlier call
	// on this object.
	htColsAndValues.clear();
	
	// Each key must be set; the first unset one throws before anything is sent, so an unset
	// UNIQUE_ID fails even when OBJECT_IDA_ID is valid.
	if (m_ObjectIdaId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key OBJECT_IDA_ID not found");	
	htColsAndValues.put(getColumnInfo("OBJECT_IDA_ID"), String.valueOf(m_ObjectIdaId));
	
	if (m_UniqueId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key UNIQUE_ID not found");	
	htColsAndValues.put(getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId));

	if (m_SubsystemId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");	
	htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
	
	setNonKeyValues(htColsAndValues);
	// Key and non-key columns end up in the one table passed to performInsert.
	return(DBQueryAssistant.performInsert("T_RES_OBJECT_IDA",con,htColsAndValues));
    }
    
    /**
     * Inserts the caller's column-to-value table as it stands; only the presence of the three keys
     * is checked, and no field of this object is read or changed.
     */
    public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
    throws SQLException
    {
	if (htinput == null || con == null)
	    throw new SQLException("ERROR invalid input");
	
	if (htinput.get(getColumnInfo("OBJECT_IDA_ID")) == null)
	    throw new SQLException(" ERROR: key OBJECT_IDA_ID not found");
	if (htinput.get(getColumnInfo("UNIQUE_ID")) == null)
	    throw new SQLException(" ERROR: key UNIQUE_ID not found");
	if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
	    throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
	
	return(DBQueryAssistant.performInsert("T_RES_OBJECT_IDA", con, htinput));
    }

    /**
     * Updates the row named by the three key fields with the non-key fields that are set, and
     * returns the count from performUpdate; unset non-key fields keep their stored values.
     */
    public int update(DBConnection con) throws SQLException
    {
	htColsAndValues.clear();
	// Both shared tables are cleared so no column or key from an earlier call leaks into this
	// statement.
	htWhereClause.clear();

	if (m_ObjectIdaId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key OBJECT_IDA_ID not found");	
	htWhereClause.put(getColumnInfo("OBJECT_IDA_ID"), String.valueOf(m_ObjectIdaId));
	
	if (m_UniqueId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key UNIQUE_ID not found");	
	htWhereClause.put(getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId));

	if (m_SubsystemId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");	
	htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
	
	// Keys go only into the where table here, so this update never changes a key column.
	setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are " + 
                                       "specified for this table");
        return(DBQueryAssistant.performUpdate("T_RES_OBJECT_IDA", con, htColsAndValues,htWhereClause));
    }
    
    /**
     * Builds the where table from the three keys in htinput and passes the whole htinput as new
     * values, so the key columns also appear among the values, set to the same values they are
     * matched on.
     */
    public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
	throws SQLException
    {
	
	if (htinput == null || con == null)
	    throw new SQLException("ERROR invalid input");
	
	htWhereClause.clear();
	
	if (htinput.get(getColumnInfo("OBJECT_IDA_ID")) == null)
            throw new SQLException(" ERROR: key OBJECT_IDA_ID not found");	
	htWhereClause.put(getColumnInfo("OBJECT_IDA_ID"), htinput.get(getColumnInfo("OBJECT_IDA_ID")));

	if (htinput.get(getColumnInfo("UNIQUE_ID")) == null)
            throw new SQLException(" ERROR: key UNIQUE_ID not found");	
	htWhereClause.put(getColumnInfo("UNIQUE_ID"), htinput.get(getColumnInfo("UNIQUE_ID")));

	if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
            throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");	
	htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
	

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are " + 
                                       "specified for this table");
        return(DBQueryAssistant.performUpdate("T_RES_OBJECT_IDA", con, htinput,htWhereClause));
    }
    
    /**
     * Deletes the row matching the three key fields and returns the count from performDelete;
     * non-key fields are ignored.
     */
    public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();

		if (m_ObjectIdaId == Integer.MIN_VALUE)
	            throw new SQLException("ERROR: key OBJECT_IDA_ID not found");	
		htWhereClause.put(getColumnInfo("OBJECT_IDA_ID"), String.valueOf(m_ObjectIdaId));
		
		if (m_UniqueId == Integer.MIN_VALUE)
	            throw new SQLException("ERROR: key UNIQUE_ID not found");	
		htWhereClause.put(getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId));

		if (m_SubsystemId == Integer.MIN_VALUE)
	            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");	
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		
                if (htWhereClause.size() == 0)
                    throw new SQLException("Method does not work as no primary keys are " + 
                                           "specified for this table");
                return(DBQueryAssistant.performDelete("T_RES_OBJECT_IDA", con, htWhereClause));
	}
    
    
    /**
     * Like delete(con) but takes the keys from htinput; any other entries in htinput are ignored.
     */
    public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
    throws SQLException
    {

	if (htinput == null || con == null)
	    throw new SQLException("ERROR invalid input");

	htWhereClause.clear();
	
	if (htinput.get(getColumnInfo("OBJECT_IDA_ID")) == null)
            throw new SQLException(" ERROR: key OBJECT_IDA_ID not found");	
	htWhereClause.put(getColumnInfo("OBJECT_IDA_ID"), htinput.get(getColumnInfo("OBJECT_IDA_ID")));

	if (htinput.get(getColumnInfo("UNIQUE_ID")) == null)
            throw new SQLException(" ERROR: key UNIQUE_ID not found");	
	htWhereClause.put(getColumnInfo("UNIQUE_ID"), htinput.get(getColumnInfo("UNIQUE_ID")));

	if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
            throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");	
	htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are " + 
                                   "specified for this table");
        return(DBQueryAssistant.performDelete("T_RES_OBJECT_IDA", con, htWhereClause));
    }

    // ===== RETRIEVE =====
    /** <p>Fetches the row matching this object's primary key values and
        populates the object's fields with it.</p>
        @param con DBConnection Database connection object
        @return boolean true if retrieve is successful.
        @exception SQLException errors encountered during database access */
    public boolean retrieve(DBConnection con) throws SQLException {
        // All three key fields must be set beforehand; on a match every field is overwritten from
        // the row.
        htWhereClause.clear();
        if (m_ObjectIdaId  == Integer.MIN_VALUE) 
            throw new SQLException("ERROR: key OBJECT_IDA_ID not found");
	htWhereClause.put(getColumnInfo("OBJECT_IDA_ID"), String.valueOf(m_ObjectIdaId));

	if (m_UniqueId  == Integer.MIN_VALUE) 
            throw new SQLException("ERROR: key UNIQUE_ID not found");
	htWhereClause.put(getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId));

	if (m_SubsystemId  == Integer.MIN_VALUE) 
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
	htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));

	if (htWhereClause.size()==0) 
            throw new SQLException("Method does not work as no primary keys are " + 
                                   "specified for this table");	   
        DBResultSet DBrs=null; boolean res=false;
        try {
	    DBrs=DBQueryAssistant.performRetrieve("T_RES_OBJECT_IDA",con, htWhereClause, null);
	    // Only the first row is read; if none matches, res stays false and the fields keep their
	    // previous values.
	    if (DBrs.next()) { setFields(con,DBrs);  res=true; }
        } finally { if (DBrs!=null) DBrs.getStatement().close(); }
        return res;
    }

    /**
     * Static counterpart that returns a new object for the first matching row, or null when none
     * matches; it uses a local where table because static code cannot reach the inherited instance
     * one.
     */
    public static com.ibm.tpc.infrastructure.database.objects.ObjectIda retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
    throws SQLException
    {
	if (htinput == null || con == null)
	    throw new SQLException("ERROR invalid input");
	
        Hashtable<ColumnInfo, Object> htWhereClause=new Hashtable<ColumnInfo, Object>(); 
	com.ibm.tpc.infrastructure.database.objects.ObjectIda el=null;
	
	if (htinput.get(getColumnInfo("OBJECT_IDA_ID")) == null)
            throw new SQLException(" ERROR: key OBJECT_IDA_ID not found");
	htWhereClause.put(getColumnInfo("OBJECT_IDA_ID"), htinput.get(getColumnInfo("OBJECT_IDA_ID")));

	if (htinput.get(getColumnInfo("UNIQUE_ID")) == null)
            throw new SQLException(" ERROR: key UNIQUE_ID not found");
	htWhereClause.put(getColumnInfo("UNIQUE_ID"), htinput.get(getColumnInfo("UNIQUE_ID")));

	if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
            throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
	htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));

        if (htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are " + 
                                   "specified for this table");	   
        DBResultSet DBrs=null;
        try {
        	DBrs=DBQueryAssistant.performRetrieve("T_RES_OBJECT_IDA", con, htWhereClause, null);
	    if (DBrs.next()) 
	    { 
	    	el = new com.ibm.tpc.infrastructure.database.objects.ObjectIda();
	    	el.setFields(con, DBrs);  
		}
	} 
	finally 
	{ 
	    	// DBrs is null here only when performRetrieve threw, so there is no statement to
	    	// close.
	    	if (DBrs!=null)
	    		DBrs.getStatement().close(); 
	}
        return el;
    }
    
    /**
     * Passes both tables straight to performUpdate with only null checks, so no key columns are
     * required in the where table.
     */
    public static int update(
    		DBConnection con, 
    		Hashtable<ColumnInfo, Object> htinput, 
    		Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException{
    	if(con == null || htinput == null || htWhereClause == null){
    		throw new SQLException("ERROR invalid input");
    	}
    	return (DBQueryAssistant.performUpdate("T_RES_OBJECT_IDA", con, htinput, htWhereClause));
    }
    
    /**
     * Like the static update, only nulls are rejected, so the where table may match many rows and
     * the count returned can exceed one.
     */
    public static int deletes(
    		DBConnection con, 
    		Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException{
    	if(con == null || htWhereClause == null){
    		throw new SQLException("ERROR invalid input");
    	}
    	return(DBQueryAssistant.performDelete("T_RES_OBJECT_IDA", con, htWhereClause));
    }

    /**
     * Copies one result row into the fields by column name through the setters; called by both
     * retrieve methods and by the cursor, and it reads all eight columns on each call.
     */
    protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException
    {
	setObjectIdaId(DBrs.getInt("OBJECT_IDA_ID"));
	setWidth(DBrs.getShort("WIDTH"));
	setThreshold(DBrs.getShort("THRESHOLD"));
	setReadThreshold(DBrs.getShort("READ_THRESHOLD"));
	setWriteThreshold(DBrs.getShort("WRITE_THRESHOLD"));
	setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
	setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
	setUniqueId(DBrs.getInt("UNIQUE_ID"));
    }
    
}
