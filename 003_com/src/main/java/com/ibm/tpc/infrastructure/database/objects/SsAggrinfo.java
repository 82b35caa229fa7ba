package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewSsAggrinfoTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

//------------------------------------
// CLASS: t_view_ss_aggrinfo
//------------------------------------
public class SsAggrinfo extends TViewSsAggrinfoTable
{
    //---------------------------------
    // CURSOR
    //---------------------------------
    public static class SsAggrinfoCursor extends DBCursor
    {
        /**
         * One instance is shared by every getAttributes call, so each row read overwrites the
         * previous one.
         */
        private SsAggrinfo element = new SsAggrinfo();
        private DBConnection con;
            
        public SsAggrinfoCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            // The table name is passed to DBCursor, which runs the query with the given where
            // clause and column list.
            super("T_VIEW_SS_AGGRINFO", con, htWhereClause, columns);
            // Kept because setFields needs the connection when a row is turned into an object.
            this.con=con;
        }
    
        /**
         * Builds a new object per row, so the result can be kept after the cursor moves on.
         * Returns null when the cursor has no current result set.
         */
        public SsAggrinfo getObject() throws SQLException
        {
            SsAggrinfo el = null;
            if (DBrs!=null){
                el = new SsAggrinfo();
                el.setFields(con, DBrs);
            }
            return el;
        }
    
        /**
         * Returns the shared element instead of a new object. Callers must copy any values they
         * need before reading the next row, because the next call overwrites them.
         */
        public SsAggrinfo getAttributes() throws SQLException
        {
            if (DBrs!=null){
                // reuses the same element for every row
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }
    
    public static SsAggrinfoCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException 
    {
        return new SsAggrinfoCursor(con, htWhereClause, columns);
    }
    //---------------------------------
    // CONSTRUCTOR
    //---------------------------------
    // empty constructor
    public SsAggrinfo()
    {
      // clear() sets every field to its NULL sentinel, so a fresh object writes no columns until
      // its fields are set.
      this.clear();
    }
    

    // constructor with all fields
    //@brief defines the constructor that sets all fields
    public SsAggrinfo(int set_SubsystemId, 
                    int set_NDisks, 
                    double set_DiskCapacity, 
                    int set_NLuns, 
                    long set_Overhead, 
                    long set_LgldiskAssignedCapacity, 
                    long set_LunCapacityZos, 
                    long set_LunCapacity, 
                    double set_DiskFreespace)
    {
      // Clearing first makes the object start from the same state as the empty constructor before
      // the given values are assigned.
      this.clear();
      
        // fields, that appear only non key fields
        m_SubsystemId = set_SubsystemId;
        m_NDisks = set_NDisks;
        m_DiskCapacity = set_DiskCapacity;
        m_NLuns = set_NLuns;
        m_Overhead = set_Overhead;
        m_LgldiskAssignedCapacity = set_LgldiskAssignedCapacity;
        m_LunCapacityZos = set_LunCapacityZos;
        m_LunCapacity = set_LunCapacity;
        m_DiskFreespace = set_DiskFreespace;
    }

    /**
     * Adds only the columns whose field is not at its NULL sentinel (MIN_VALUE of the field's
     * type). Unset fields are left out of the statement, and numbers are written as strings. For
     * example, m_NDisks = 12 puts "12" under N_DISKS.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        // fields, that appear only non key fields
        if (m_SubsystemId!=Integer.MIN_VALUE) // NULL 
            htColsAndValues.put( this.getColumnInfo("SUBSYSTEM_ID"), String.valueOf( m_SubsystemId ) );
        if (m_NDisks!=Integer.MIN_VALUE) // NULL 
            htColsAndValues.put( this.getColumnInfo("N_DISKS"), String.valueOf( m_NDisks ) );
        if (m_DiskCapacity!=Double.MIN_VALUE) // NULL 
            htColsAndValues.put( this.getColumnInfo("DISK_CAPACITY"), String.valueOf( m_DiskCapacity ) );
        if (m_NLuns!=Integer.MIN_VALUE) // NULL 
            htColsAndValues.put( this.getColumnInfo("N_LUNS"), String.valueOf( m_NLuns ) );
        if (m_Overhead!=Long.MIN_VALUE) // NULL 
            htColsAndValues.put( this.getColumnInfo("OVERHEAD"), String.valueOf( m_Overhead ) );
        if (m_LgldiskAssignedCapacity!=Long.MIN_VALUE) // NULL 
            htColsAndValues.put( this.getColumnInfo("LGLDISK_ASSIGNED_CAPACITY"), String.valueOf( m_LgldiskAssignedCapacity ) );
        if (m_LunCapacityZos!=Long.MIN_VALUE) // NULL 
            htColsAndValues.put( this.getColumnInfo("LUN_CAPACITY_ZOS"), String.valueOf( m_LunCapacityZos ) );
        if (m_LunCapacity!=Long.MIN_VALUE) // NULL 
            htColsAndValues.put( this.getColumnInfo("LUN_CAPACITY"), String.valueOf( m_LunCapacity ) );
        if (m_DiskFreespace!=Double.MIN_VALUE) // NULL 
            htColsAndValues.put( this.getColumnInfo("DISK_FREESPACE"), String.valueOf( m_DiskFreespace ) );
    
    }
    
    //---------------------------------
    // INSERT
    //---------------------------------
    //@brief inserts this element in the table t_view_ss_aggrinfo
    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        // insert in htColsAndValues all DBColumnInfos and Strings that need to be inserted
        htColsAndValues.clear();
        // The map is rebuilt on every call, so values from an earlier insert or update never leak
        // into this one. This table has no key columns, so only the non-key values are written.
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_VIEW_SS_AGGRINFO", con, htColsAndValues);
    }

    //@brief inserts the elements described in htInput in the table t_view_ss_aggrinfo
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        // The input map is passed to the insert unchanged. It is not checked for key columns,
        // because this table has none.
        if (con==null || htinput==null)
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performInsert("T_VIEW_SS_AGGRINFO", con, htinput);
    }
    
    //---------------------------------
    // UPDATE
    //---------------------------------
    //@brief updates all elements of this object in the table t_view_ss_aggrinfo
    @Override
    public int update(DBConnection con) throws SQLException
    {
        // insert in htColsAndValues all DBColumnInfos and Strings that need to be used for update
        htColsAndValues.clear();
        // insert in htWhereClause all DBColumnInfos and Strings which define the rows that need to be updated
        htWhereClause.clear();
        // No key column is added to the where clause, so the size check below always throws and no
        // update is run.
        setNonKeyValues(htColsAndValues);
        // check that there is a where clause defined
        if (htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        // Not reached while the where clause stays empty. Use the static update with an explicit
        // where clause instead.
        return DBQueryAssistant.performUpdate("T_VIEW_SS_AGGRINFO", con, htColsAndValues, htWhereClause);
    }

    //@brief updates elements in the table t_view_ss_aggrinfo. Elements are described in htInput
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        if (con==null || htinput==null)
            throw new SQLException("ERROR invalid input");
        // Nothing is added after this clear, so this method always throws before it updates
        // anything.
        htWhereClause.clear();
        
        // check that there is a where clause defined
        if (htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_VIEW_SS_AGGRINFO", con, htinput, htWhereClause);
    }

    //---------------------------------
    // DELETE
    //---------------------------------
    //@brief delete this element from the table t_view_ss_aggrinfo
    @Override
    public int delete(DBConnection con) throws SQLException
    {
        // With no key columns, the where clause stays empty and the guard below throws. This stops
        // an unrestricted delete of every row.
        htWhereClause.clear();
        
        // check that there is a where clause defined
        if (htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_VIEW_SS_AGGRINFO", con, htWhereClause);
    }
    
    //@brief delete elements from the table t_view_ss_aggrinfo. Elements to be deleted are described in htInput
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
        if (con==null || htinput==null)
            throw new SQLException("ERROR invalid input");
        // htinput is validated but never used to build the where clause. The guard below therefore
        // always throws.
        htWhereClause.clear();
        
        // check that there is a where clause defined
        if (htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_VIEW_SS_AGGRINFO", con, htWhereClause);
    }
            
    //---------------------------------
    // RETRIEVE
    //---------------------------------
    @Override
    public boolean retrieve(DBConnection con) throws SQLException
    {
        // The where clause is left empty, so this always throws before any query runs. Use
        // getCursor to read rows from this table.
        htWhereClause.clear();
        
        // check that there is a where clause defined
        if (htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        // retrieve query
        DBResultSet DBrs = null;
        boolean res=false;
        try
        {
            // Only the first row is read, and any further matches are ignored.
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_SS_AGGRINFO", con, htWhereClause, null);
            if (DBrs.next()) {
                this.setFields(con, DBrs);
                res=true;
            }
        }
        finally
        {
            if (DBrs != null)
            {
                // The statement is closed even if next() or setFields throws, so no statement is
                // left open.
                DBrs.getStatement().close();
            }
        }

        return res;

    }


	/**
	 * Always throws after the input check, because the new where clause is never filled.
	 */
	public static SsAggrinfo retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if (con==null || htinput==null)
            throw new SQLException("ERROR invalid input");
        Hashtable htWhereClause= new Hashtable();
        SsAggrinfo el = null;

        // check that there is a where clause defined
        if (htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        // retrieve query
        DBResultSet DBrs = null;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_SS_AGGRINFO", con, htWhereClause, null);
            if (DBrs.next()) {
                el = new SsAggrinfo();
                el.setFields(con, DBrs);
            }
        }
        finally
        {
            if (DBrs != null)
            {
                DBrs.getStatement().close();
            }
        }

        return el;
	}
	
    /**
     * The caller supplies the where clause. An empty map is not rejected here, so any row
     * restriction is up to the caller.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        if (con==null || htinput==null || htWhereClause==null)
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performUpdate("T_VIEW_SS_AGGRINFO", con, htinput, htWhereClause);
    }
    
    /**
     * Deletes whatever rows the caller's where clause matches. As with update, an empty map is
     * passed through unchecked.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        if (con==null || htWhereClause==null)
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performDelete("T_VIEW_SS_AGGRINFO", con, htWhereClause);
    }

    //---------------------------------
    // ------ PROTECTED METHODS------
    //---------------------------------
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        // set fields, that appear only non key fields
        setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
        // The column names must match the view columns. A missing column makes the getter throw.
        setNDisks(DBrs.getInt("N_DISKS"));
        setDiskCapacity(DBrs.getDouble("DISK_CAPACITY"));
        setNLuns(DBrs.getInt("N_LUNS"));
        setOverhead(DBrs.getLong("OVERHEAD"));
        setLgldiskAssignedCapacity(DBrs.getLong("LGLDISK_ASSIGNED_CAPACITY"));
        setLunCapacityZos(DBrs.getLong("LUN_CAPACITY_ZOS"));
        setLunCapacity(DBrs.getLong("LUN_CAPACITY"));
        setDiskFreespace(DBrs.getDouble("DISK_FREESPACE"));
    }
            
}
