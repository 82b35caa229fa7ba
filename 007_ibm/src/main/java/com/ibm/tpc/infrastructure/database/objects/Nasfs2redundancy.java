/*
 * Maps rows of table T_RES_NASFS2REDUNDANCY to objects of this class and back, with insert,
 * update, delete and retrieve all keyed on NASFS2REDUNDANCY_ID. The instance methods build
 * column-to-value tables from the object's fields, leaving out any field that still holds its
 * MIN_VALUE marker, and hand them to DBQueryAssistant. The overloads that take htinput pass the
 * caller's table through after checking that it carries the key. Reads go through setFields, which
 * copies one result row into the fields; both retrieve methods and the cursor use it. The instance
 * methods clear and refill the inherited htColsAndValues and htWhereClause maps on each call, so
 * calls on the same instance overwrite each other's maps.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResNasfs2redundancyTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class Nasfs2redundancy extends TResNasfs2redundancyTable
{
    
    /**
     * Walks the rows of a query on this table and turns the current row of the inherited result
     * set DBrs into a Nasfs2redundancy, either as a fresh object or by refilling one shared
     * object.
     */
    public static class Nasfs2redundancyCursor extends DBCursor
    {
    	/**
    	 * Reused by getAttributes on every call, so a reference returned earlier changes when the
    	 * cursor moves on and getAttributes is called again.
    	 */
    	private Nasfs2redundancy element = new Nasfs2redundancy();
    	private DBConnection con;

        public Nasfs2redundancyCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,Vector<String> columns) throws SQLException
        {
            super("T_RES_NASFS2REDUNDANCY",con, htWhereClause,columns);
            this.con = con;
        }

        /**
         * Builds a new object for each call, so returned objects stay independent. Returns null
         * when the cursor has no result set.
         */
        public Nasfs2redundancy getObject() throws SQLException
        {
            Nasfs2redundancy el = null;
            if (DBrs != null)
            {
                el = new Nasfs2redundancy();
                el.setFields(con, DBrs);
            }
            return el;
        }
        
        /**
         * Avoids an allocation per row by refilling the one element object. Callers must copy any
         * values they need before the next call.
         */
        public Nasfs2redundancy getAttributes() throws SQLException   
        {  
        	if(DBrs != null) {  
        		element.setFields(con, DBrs);  
        		return element;  
        	}  
        	return null;  
        }  
    }
    
    public static Nasfs2redundancyCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,Vector<String> columns) throws SQLException 
    {
    	return new Nasfs2redundancyCursor(con, htWhereClause,columns);
    }

    public Nasfs2redundancy()
    {
        clear();
    }

    /**
     * Calls clear() first and then assigns all seven fields, so nothing reset by clear() is left
     * in place afterwards.
     */
    public Nasfs2redundancy(int Nasfs2redundancyId,int SubsystemId,int RedundancyId,int FilesystemId,short Mountmode,Timestamp UpdateTimestamp,short IsCloudGateway)
    {
        clear();
        m_Nasfs2redundancyId = Nasfs2redundancyId;
        m_SubsystemId = SubsystemId;
        m_RedundancyId = RedundancyId;
        m_FilesystemId = FilesystemId;
        m_Mountmode = Mountmode;
        m_UpdateTimestamp = UpdateTimestamp;
        m_IsCloudGateway = IsCloudGateway;
    }

    /**
     * Adds every non-key column whose field holds a real value. Integer and short fields equal to
     * their MIN_VALUE count as unset and are skipped, so for example an update never writes those
     * columns. Numbers go in as strings, while the timestamp goes in as a Timestamp object.
     */
    private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues)
    {
        if (m_SubsystemId!=Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
        if (m_RedundancyId!=Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("REDUNDANCY_ID"), String.valueOf(m_RedundancyId));
        if (m_FilesystemId!=Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
        if (m_Mountmode!=Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("MOUNTMODE"), String.valueOf(m_Mountmode));
        // Compares by reference, so only the exact INVALID_TIMESTAMP_VALUE object is skipped. A
        // different Timestamp instance holding the same value is still written.
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        if (m_IsCloudGateway!=Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("IS_CLOUD_GATEWAY"), String.valueOf(m_IsCloudGateway));
    }

    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        htColsAndValues.clear();

        // Insert needs the key. Here it goes into the column values, whereas update, delete and
        // retrieve put it into the where clause.
        if (m_Nasfs2redundancyId == Integer.MIN_VALUE) throw new SQLException("ERROR: key NASFS2REDUNDANCY_ID not found");
        htColsAndValues.put(getColumnInfo("NASFS2REDUNDANCY_ID"), String.valueOf(m_Nasfs2redundancyId));
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_NASFS2REDUNDANCY", con, htColsAndValues);

    }

    @Override
    public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {
        if (con==null || htinput==null) throw new SQLException("ERROR invalid input");
        // Only checks that the key is present. Every other entry in htinput is inserted exactly as
        // the caller gave it.
        if (htinput.get(getColumnInfo("NASFS2REDUNDANCY_ID")) == null) throw new SQLException(" ERROR: key NASFS2REDUNDANCY_ID not found");
        return DBQueryAssistant.performInsert("T_RES_NASFS2REDUNDANCY", con, htinput);    	
    }

    @Override
    public int update(DBConnection con) throws SQLException
    {
        htColsAndValues.clear();
        htWhereClause.clear();

        if (m_Nasfs2redundancyId == Integer.MIN_VALUE) throw new SQLException("ERROR: key NASFS2REDUNDANCY_ID not found");
        // Matches the row by its key alone, and setNonKeyValues then supplies the SET columns. If
        // every non-key field is unset, the values map stays empty.
        htWhereClause.put(getColumnInfo("NASFS2REDUNDANCY_ID"), String.valueOf(m_Nasfs2redundancyId));
        setNonKeyValues(htColsAndValues);
        if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_RES_NASFS2REDUNDANCY", con, htColsAndValues, htWhereClause);
    }
    

    @Override
    public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {
        if (con==null || htinput==null) throw new SQLException("ERROR invalid input");

        htWhereClause.clear();

        if (htinput.get(getColumnInfo("NASFS2REDUNDANCY_ID")) == null) throw new SQLException(" ERROR: key NASFS2REDUNDANCY_ID not found");
        // Copies the key value from htinput into the where clause. htinput itself, with the key
        // still in it, is then passed as the values to set.
        htWhereClause.put(getColumnInfo("NASFS2REDUNDANCY_ID"), htinput.get(getColumnInfo("NASFS2REDUNDANCY_ID")));

        if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_RES_NASFS2REDUNDANCY", con, htinput, htWhereClause);   	
    }

    @Override
    public int delete(DBConnection con) throws SQLException
    {
        htWhereClause.clear();

        if (m_Nasfs2redundancyId == Integer.MIN_VALUE) throw new SQLException("ERROR: key NASFS2REDUNDANCY_ID not found");
        htWhereClause.put(getColumnInfo("NASFS2REDUNDANCY_ID"), String.valueOf(m_Nasfs2redundancyId));
        if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_RES_NASFS2REDUNDANCY", con, htWhereClause);
    }

    @Override
    public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {
        if (con==null || htinput==null) throw new SQLException("ERROR invalid input");

        htWhereClause.clear();

        if (htinput.get(getColumnInfo("NASFS2REDUNDANCY_ID")) == null) throw new SQLException(" ERROR: key NASFS2REDUNDANCY_ID not found");
        // Deletes only by key. Any other entries in htinput are ignored.
        htWhereClause.put(getColumnInfo("NASFS2REDUNDANCY_ID"), htinput.get(getColumnInfo("NASFS2REDUNDANCY_ID")));
        
        if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        return DBQueryAssistant.performDelete("T_RES_NASFS2REDUNDANCY", con, htWhereClause);    
    }
    
    @Override
    public boolean retrieve(DBConnection con) throws SQLException
    {
        htWhereClause.clear();

        // Works from the key field alone. On success setFields overwrites every field, including
        // the key, with the stored row.
        if (m_Nasfs2redundancyId == Integer.MIN_VALUE) throw new SQLException("ERROR: key NASFS2REDUNDANCY_ID not found");
        htWhereClause.put(getColumnInfo("NASFS2REDUNDANCY_ID"), String.valueOf(m_Nasfs2redundancyId));

        if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        boolean res = false;
        try
        {
        	DBrs = DBQueryAssistant.performRetrieve("T_RES_NASFS2REDUNDANCY", con, htWhereClause, null);
            // Reads only the first row. If there is no row the fields are left untouched and the
            // method returns false.
            if (DBrs.next())
            {
                setFields(con, DBrs);
                res = true;
            }
        }
        finally
        {
            // Runs even when next or setFields throws, so the statement behind the result set is
            // closed on every path that opened one.
            if (DBrs!=null) DBrs.getStatement().close();
        }

        return res;
    }

    /**
     * Static form that needs no existing object. Uses its own local where clause, so it touches no
     * shared instance state, and returns null when no row matches.
     */
    public static Nasfs2redundancy retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {
        if (con==null || htinput==null) throw new SQLException("ERROR invalid input");

        Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
        Nasfs2redundancy el = null;

        if (htinput.get(getColumnInfo("NASFS2REDUNDANCY_ID")) == null) throw new SQLException(" ERROR: key NASFS2REDUNDANCY_ID not found");
        htWhereClause.put(getColumnInfo("NASFS2REDUNDANCY_ID"), htinput.get(getColumnInfo("NASFS2REDUNDANCY_ID")));

        if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        try
        {
        	DBrs = DBQueryAssistant.performRetrieve("T_RES_NASFS2REDUNDANCY", con, htWhereClause, null);
            if (DBrs.next())
            {
                el = new Nasfs2redundancy();
                el.setFields(con, DBrs);
            }
        }
        finally
        {
            if (DBrs!=null) DBrs.getStatement().close();
        }

        return el;
    }
    
    /**
     * Does no key check. The caller's where clause decides which rows change, so a broad clause
     * can update many rows.
     */
    public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
    {      
       if (con==null || htinput==null || htWhereClause==null) throw new SQLException("ERROR invalid input");
       return DBQueryAssistant.performUpdate("T_RES_NASFS2REDUNDANCY", con, htinput, htWhereClause);
    }

    /**
     * Like the static update, this deletes whatever rows match the caller's where clause, which
     * may be more than one.
     */
    public static int deletes(DBConnection con,Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
    {
        if (con==null || htWhereClause==null) throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performDelete("T_RES_NASFS2REDUNDANCY", con, htWhereClause);
    }
    
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
    	// Copies columns by name through the setters. It is called by both retrieve methods and
    	// both cursor accessors, so adding a column means adding a line here and one in
    	// setNonKeyValues.
    	setNasfs2redundancyId(DBrs.getInt("NASFS2REDUNDANCY_ID"));
        setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
        setRedundancyId(DBrs.getInt("REDUNDANCY_ID"));
        setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
        setMountmode(DBrs.getShort("MOUNTMODE"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
        setIsCloudGateway(DBrs.getShort("IS_CLOUD_GATEWAY"));
    }
    
   
}
