package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResStarBackendDiskTypeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

//------------------------------------
// CLASS: t_res_star_backend_disk_type
//------------------------------------
public class StarBackendDiskType extends TResStarBackendDiskTypeTable
{
    //---------------------------------
    // CURSOR
    //---------------------------------
    public static class StarBackendDiskTypeCursor extends DBCursor
    {
        /**
         * One instance is shared by every getAttributes call, so each row read overwrites the
         * previous one.
         */
        private StarBackendDiskType element = new StarBackendDiskType();
        private DBConnection con;
            
        public StarBackendDiskTypeCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            // The table name is passed to DBCursor, which runs the query with the given where
            // clause and column list.
            super("T_RES_STAR_BACKEND_DISK_TYPE", con, htWhereClause, columns);
            // Kept because setFields needs the connection when a row is turned into an object.
            this.con=con;
        }
    
        /**
         * Builds a new object per row, so it stays valid after the cursor moves on. Returns null
         * when there is no current result set.
         */
        public StarBackendDiskType getObject() throws SQLException
        {
            StarBackendDiskType el = null;
            if (DBrs!=null){
                el = new StarBackendDiskType();
                el.setFields(con, DBrs);
            }
            return el;
        }
    
        /**
         * Returns the shared element. Callers must copy any values they need before the next call,
         * because that call overwrites them.
         */
        public StarBackendDiskType getAttributes() throws SQLException
        {
            if (DBrs!=null){
                // reuses the same element for every row
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }
    
    public static StarBackendDiskTypeCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException 
    {
        return new StarBackendDiskTypeCursor(con, htWhereClause, columns);
    }
    //---------------------------------
    // CONSTRUCTOR
    //---------------------------------
    // empty constructor
    public StarBackendDiskType()
    {
      // clear() sets every field to its NULL sentinel, so the key check in insert and update fails
      // until an ID is set.
      this.clear();
    }
    

    // constructor with all fields
    //@brief defines the constructor that sets all fields
    public StarBackendDiskType(int set_Id, 
                    String set_Type, 
                    String set_Description, 
                    int set_Iops)
    {
      // Clearing first makes the object start from the same state as the empty constructor, before
      // the key and the values are assigned.
      this.clear();
      
        // fields, that appear only non key fields
        m_Type = set_Type;
        m_Description = set_Description;
        m_Iops = set_Iops;

        // fields that appear only among the key fields
        m_Id = set_Id;
    }

    /**
     * Adds only the non-key columns whose field is not at its NULL sentinel. String fields are
     * compared against DBConstants.INVALID_STRING_VALUE, and IOPS against Integer.MIN_VALUE.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        // fields, that appear only non key fields
        if (m_Type!=DBConstants.INVALID_STRING_VALUE) // NULL 
            htColsAndValues.put( this.getColumnInfo("TYPE"), m_Type );
        if (m_Description!=DBConstants.INVALID_STRING_VALUE) // NULL 
            htColsAndValues.put( this.getColumnInfo("DESCRIPTION"), m_Description );
        if (m_Iops!=Integer.MIN_VALUE) // NULL 
            htColsAndValues.put( this.getColumnInfo("IOPS"), String.valueOf( m_Iops ) );
    
    }
    
    //---------------------------------
    // INSERT
    //---------------------------------
    //@brief inserts this element in the table t_res_star_backend_disk_type
    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        // insert in htColsAndValues all DBColumnInfos and Strings that need to be inserted
        htColsAndValues.clear();
        // ID is the only key column. An insert without an ID is rejected before anything reaches
        // the database.
        if (m_Id!=Integer.MIN_VALUE) // NOT NULL
            htColsAndValues.put( this.getColumnInfo("ID"), String.valueOf( m_Id ) );
        else // NULL
            throw new SQLException("ERROR: key ID not found");
        // The key is added first and then the non-key values, all into the same map that becomes
        // the insert's column list.
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_STAR_BACKEND_DISK_TYPE", con, htColsAndValues);
    }

    //@brief inserts the elements described in htInput in the table t_res_star_backend_disk_type
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        if (con==null || htinput==null)
            throw new SQLException("ERROR invalid input");
        // The caller's map must contain the ID column. Other columns are passed to the insert
        // unchanged.
        if (htinput.get( this.getColumnInfo("ID") )==null)
            throw new SQLException(" ERROR: key ID not found");
        return DBQueryAssistant.performInsert("T_RES_STAR_BACKEND_DISK_TYPE", con, htinput);
    }
    
    //---------------------------------
    // UPDATE
    //---------------------------------
    //@brief updates all elements of this object in the table t_res_star_backend_disk_type
    @Override
    public int update(DBConnection con) throws SQLException
    {
        // insert in htColsAndValues all DBColumnInfos and Strings that need to be used for update
        htColsAndValues.clear();
        // insert in htWhereClause all DBColumnInfos and Strings which define the rows that need to be updated
        htWhereClause.clear();
        // The ID goes into the where clause, not into the SET list, so an update never changes the
        // key. For example, m_Id = 7 restricts the update to ID = 7.
        if (m_Id!=Integer.MIN_VALUE) // NOT NULL
            htWhereClause.put( this.getColumnInfo("ID"), String.valueOf( m_Id ) );
        else // NULL
            throw new SQLException("ERROR: key ID not found");
        // Unset fields are left out, so an update changes only the columns this object has set.
        setNonKeyValues(htColsAndValues);
        // check that there is a where clause defined
        if (htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_RES_STAR_BACKEND_DISK_TYPE", con, htColsAndValues, htWhereClause);
    }

    //@brief updates elements in the table t_res_star_backend_disk_type. Elements are described in htInput
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        // The whole htinput is used as the SET list, so the ID inside it is also written back with
        // its own value.
        if (con==null || htinput==null)
            throw new SQLException("ERROR invalid input");
        htWhereClause.clear();
        //get all primary key fields and set them in htWhereClause
        if (htinput.get( this.getColumnInfo("ID") )==null)
            throw new SQLException(" ERROR: key ID not found");
        // The where clause reuses the exact ID value object from htinput.
        htWhereClause.put(getColumnInfo("ID"), htinput.get( getColumnInfo("ID") ));
        
        // check that there is a where clause defined
        if (htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_RES_STAR_BACKEND_DISK_TYPE", con, htinput, htWhereClause);
    }

    //---------------------------------
    // DELETE
    //---------------------------------
    //@brief delete this element from the table t_res_star_backend_disk_type
    @Override
    public int delete(DBConnection con) throws SQLException
    {
        // Deletes at most the row with this object's ID. Without an ID it throws instead of
        // deleting unrestricted.
        htWhereClause.clear();
        //get the primary key fields and set in htWhereClause
        if (m_Id!=Integer.MIN_VALUE) // NOT NULL
            htWhereClause.put( this.getColumnInfo("ID"), String.valueOf( m_Id ) );
        else // NULL
            throw new SQLException("ERROR: key ID not found");
        
        // check that there is a where clause defined
        if (htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_RES_STAR_BACKEND_DISK_TYPE", con, htWhereClause);
    }
    
    //@brief delete elements from the table t_res_star_backend_disk_type. Elements to be deleted are described in htInput
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
        if (con==null || htinput==null)
            throw new SQLException("ERROR invalid input");
        htWhereClause.clear();

        //get the key fields and set them
        if (htinput.get( this.getColumnInfo("ID") )==null)
            throw new SQLException(" ERROR: key ID not found");
        // Only the ID from htinput restricts the delete. Any other entries in htinput are ignored.
        htWhereClause.put(getColumnInfo("ID"), htinput.get( getColumnInfo("ID") ));
        
        // check that there is a where clause defined
        if (htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_RES_STAR_BACKEND_DISK_TYPE", con, htWhereClause);
    }
            
    //---------------------------------
    // RETRIEVE
    //---------------------------------
    @Override
    public boolean retrieve(DBConnection con) throws SQLException
    {
        // The lookup uses only the ID. On a match, every field of this object is overwritten from
        // the row.
        htWhereClause.clear();

        //get the key fields and set them
        if (m_Id!=Integer.MIN_VALUE) // NOT NULL
            htWhereClause.put( this.getColumnInfo("ID"), String.valueOf( m_Id ) );
        else // NULL
            throw new SQLException("ERROR: key ID not found");
        
        // check that there is a where clause defined
        if (htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        // retrieve query
        DBResultSet DBrs = null;
        boolean res=false;
        try
        {
            // The ID is the key, so at most one row is expected and only the first is read.
            DBrs = DBQueryAssistant.performRetrieve("T_RES_STAR_BACKEND_DISK_TYPE", con, htWhereClause, null);
            if (DBrs.next()) {
                this.setFields(con, DBrs);
                res=true;
            }
        }
        finally
        {
            if (DBrs != null)
            {
                // The statement is closed even if next() or setFields throws.
                DBrs.getStatement().close();
            }
        }

        // Returns false when no row has this ID. In that case the object's fields are left
        // unchanged.
        return res;

    }


	/**
	 * Returns null when no row matches. It throws when the ID is absent from htinput.
	 */
	public static StarBackendDiskType retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if (con==null || htinput==null)
            throw new SQLException("ERROR invalid input");
        Hashtable htWhereClause= new Hashtable();
        StarBackendDiskType el = null;
        //get the key fields and set them
        if (htinput.get( StarBackendDiskType.getColumnInfo("ID") )==null)
            throw new SQLException(" ERROR: key ID not found");
        // getColumnInfo is called on the class here because this method is static.
        htWhereClause.put(StarBackendDiskType.getColumnInfo("ID"), htinput.get( StarBackendDiskType.getColumnInfo("ID") ));

        // check that there is a where clause defined
        if (htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        // retrieve query
        DBResultSet DBrs = null;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_STAR_BACKEND_DISK_TYPE", con, htWhereClause, null);
            if (DBrs.next()) {
                el = new StarBackendDiskType();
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
        return DBQueryAssistant.performUpdate("T_RES_STAR_BACKEND_DISK_TYPE", con, htinput, htWhereClause);
    }
    
    /**
     * Deletes whatever rows the caller's where clause matches, without any key check.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        if (con==null || htWhereClause==null)
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performDelete("T_RES_STAR_BACKEND_DISK_TYPE", con, htWhereClause);
    }

    //---------------------------------
    // ------ PROTECTED METHODS------
    //---------------------------------
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        // set fields, that appear only among the key fields
        setId(DBrs.getInt("ID"));

        // set fields, that appear only non key fields
        setType(DBrs.getString("TYPE"));
        // A NULL column read through getString gives null, not the INVALID_STRING_VALUE sentinel,
        // so such a field is not skipped by setNonKeyValues.
        setDescription(DBrs.getString("DESCRIPTION"));
        setIops(DBrs.getInt("IOPS"));
    }
            
}
