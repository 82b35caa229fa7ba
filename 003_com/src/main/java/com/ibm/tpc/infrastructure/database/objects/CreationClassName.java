package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResCreationClassNameTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * CreationClassName table mapping class.
 *
 */
public class CreationClassName extends TResCreationClassNameTable
{     

    /**
     * DBCursor for CreationClassNameTable table instances.
     */
     public static class CreationClassNameCursor extends DBCursor
    {
          /**
           * One instance is shared by every getAttributes call, so each call overwrites the object
           * returned by the previous call.
           */
          private CreationClassName element  = new CreationClassName();
          private DBConnection con;
          
          public CreationClassNameCursor(DBConnection con,Hashtable htWhereClause, Vector columns)  throws SQLException
          {
              super("T_RES_CREATION_CLASS_NAME", con, htWhereClause, columns);
              this.con = con;
          }
          
          /**
           * Returns a new CreationClassName built from the cursor's current row, or null when the
           * cursor has no result set. Callers may keep the returned objects.
           */
          public CreationClassName getObject() throws SQLException
          {  
              CreationClassName el = null;
              if(DBrs != null)
              {
                  el = new CreationClassName();
                  el.setFields(con, DBrs);       
              }
              return el;
          }
          
          /**
           * Fills and returns the shared element instead of allocating one. A caller that keeps
           * the result across rows sees it change on the next call. Use getObject when each row
           * must stay distinct.
           */
          public CreationClassName getAttributes() throws SQLException
          {
              if(DBrs != null)
              {
                  element.setFields(con, DBrs);       
                  return element;
              }
              return null;
          }
    }
    
    /**
     * Opens a cursor over T_RES_CREATION_CLASS_NAME filtered by htWhereClause and limited to the
     * given columns.
     */
    public static CreationClassNameCursor getCursor(DBConnection con,
            Hashtable htWhereClause, Vector columns) throws SQLException
    {
        return new CreationClassNameCursor(con, htWhereClause, columns);
    }
    
    /**
     * Construct empty instance of mapping class.
     */
    public CreationClassName()
    {
        // Puts every field into its unset marker, so save methods skip columns that were never
        // assigned.
        clear();
    }

    /**
     * Construct a new full instance of CreationClassName mapping class.
     * 
     * @param Id Value for the Id object
     * @param Name Value for the Name object
     */
    public CreationClassName(short Id, String Name)
    {
        // Resets to unset markers first, then assigns both columns. Nothing is left unset unless a
        // caller passes a marker value.
        clear();
        m_Id = Id;
        m_Name = Name;
    }   

    /**
     * Convenience function to setup a hashtable given a
     * CreationClassName
     * 
     * @param htColsAndValues Hashtable to where data should be written.
     */
    private void setNonKeyValues(Hashtable htColsAndValues )
    {
        // -32768 marks an unset short value
        if(m_Id != -32768)
        {
            // The short is stored as its decimal string, so an Id of 7 is written as "7". NAME is
            // never added here, because it is the key and each caller handles it.
            htColsAndValues.put( getColumnInfo("ID"), String.valueOf(m_Id));
        }
    }
    
    /**
     * Insert CreationClassName.
     * 
     * @param  con             Database connection
     * @return                 result of the insert
     * @throws SQLException    if database access error or connection closed
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        // The map is an instance field reused across calls. Clearing it keeps columns from an
        // earlier operation out of this insert.
        htColsAndValues.clear();

        // The key is compared by reference with the unset marker. A Name that still holds the
        // marker aborts the insert before any SQL runs.
        if( m_Name == DBConstants.INVALID_STRING_VALUE )
        {
            throw new SQLException("ERROR: key NAME not found");
        }
        htColsAndValues.put( getColumnInfo("NAME"), m_Name);
        
        // Runs after the key is added, so the map holds NAME plus every non-key column that is
        // set.
        setNonKeyValues(htColsAndValues);
        
        
        return DBQueryAssistant.performInsert("T_RES_CREATION_CLASS_NAME", con, htColsAndValues);
    }
    
    /**
     * Performs insert operation for CreationClassName instance.
     * 
     * @param con              Database connection
     * @param htinput          Hashtable of keys and values whereclause. Keys are expected in the table column name case
     * @return                 result of the insert
     * @throws SQLException    if database access error or connection closed
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        // Both the connection and the map must be non-null. Otherwise the call fails before
        // reaching the database.
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
            

        // Only the presence of NAME is checked. All entries in htinput, including any extra
        // columns, are passed through as given.
        if(htinput.get(getColumnInfo("NAME")) == null)
        {
            throw new SQLException(" ERROR: key NAME not found");
        }
        

        return DBQueryAssistant.performInsert("T_RES_CREATION_CLASS_NAME", con, htinput);
    }
    

    /**
     * Update CreationClassName.
     * 
     * @param  con             Database connection
     * @return                 result of the update
     * @throws SQLException    If database access error or connection closed
     */
    @Override
    public int update(DBConnection con) throws SQLException
    {
        // Both reusable maps are cleared so the SET and WHERE parts hold only this call's values.
        htColsAndValues.clear();
        htWhereClause.clear();

        if(m_Name == DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException("ERROR: key NAME not found");
        }
        // NAME selects the row and is never part of the SET list, so this method cannot rename a
        // row.
        htWhereClause.put( getColumnInfo("NAME"), m_Name);
    
        // If Id is unset, the SET map stays empty. What an empty SET does is up to performUpdate.
        setNonKeyValues(htColsAndValues);
        
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys" + 
                                 " are specified for this table");
        }   
        
        

        return DBQueryAssistant.performUpdate("T_RES_CREATION_CLASS_NAME", con, htColsAndValues, htWhereClause);
    }
    
    /**
     * Update CreationClassName.
     * 
     * @param con              Database connection
     * @param htinput          Hashtable of keys and values whereclause. Keys are expected in the table column name case
     * @return                 result of the update
     * @throws SQLException    If database access error or connection closed
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
            
        // Only the WHERE map is rebuilt. htinput itself becomes the SET list, so NAME is also
        // written back with its own value.
        htWhereClause.clear();

        if(htinput.get(getColumnInfo("NAME")) == null)
        {
            throw new SQLException(" ERROR: key NAME not found");
        }
        htWhereClause.put( getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
        
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys" + 
                                 " are specified for this table");
        }
        
        return DBQueryAssistant.performUpdate("T_RES_CREATION_CLASS_NAME", con, htinput, htWhereClause);
    }

    /**
     * Delete CreationClassName.
     * 
     * @param con            Database connection
     * @return               result of the delete
     * @throws SQLException  if database access error or connection closed
     */
    @Override
    public int delete(DBConnection con) throws SQLException
    {
        // Deletes the single row whose NAME equals this object's Name. Other fields are ignored.
        htWhereClause.clear();

        if(m_Name == DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException("ERROR: key NAME not found");
        }
        htWhereClause.put( getColumnInfo("NAME"), m_Name);
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys" + 
                                 " are specified for this table");
        }
        
        
        
        return DBQueryAssistant.performDelete("T_RES_CREATION_CLASS_NAME", con, htWhereClause);        
    }
    
    /**
     * Delete CreationClassName.
     * 
     * @param con             Database connection
     * @param htinput         Hashtable of keys and values whereclause. Keys are expected in the table column name case
     * @return                result of the delete
     * @throws SQLException   if database access error or connection closed
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
          
        htWhereClause.clear();

        if(htinput.get(getColumnInfo("NAME")) == null)
        {
            throw new SQLException(" ERROR: key NAME not found");
        }
        // Only the NAME value from htinput is used for matching. Any other entries are ignored by
        // the delete.
        htWhereClause.put( getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
        
        
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys" + 
                                 " are specified for this table");
        }
             
        return DBQueryAssistant.performDelete("T_RES_CREATION_CLASS_NAME", con, htWhereClause);        
    }

    /**
     * Retrieve using the primary key columns in the object(CreationClassName). 
     * 
     * @param con            Database connection
     * @return               true on found, false on not found
     * @throws SQLException  if database access error or connection closed
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException
    {
        // Loads this object's fields from the row matching its Name. Returns false and leaves the
        // fields untouched when no row matches.
        htWhereClause.clear();

        if(m_Name == DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException("ERROR: key NAME not found");
        }
        htWhereClause.put( getColumnInfo("NAME"), m_Name);
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys" + 
                                 " are specified for this table");
        }
        
        
        
        DBResultSet DBrs = null;
        boolean res = false;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_CREATION_CLASS_NAME", con, htWhereClause, null);
                
            // Only the first row is read, which is enough because NAME identifies the row.
            if(DBrs.next())
            {
                setFields(con, DBrs);
                res = true;
            }
        }
        finally
        {
		   // The statement is closed even when next or setFields throws. The null check covers a
		   // performRetrieve that fails before assigning DBrs.
		   if(DBrs != null)
			  DBrs.getStatement().close();
        }

        return res;
    }

    /**
     * Retrieve using primary key columns in the object(CreationClassName). The
     * data is retrieved from the specifcied connection and returned
     * 
     * @param con            Database connection
     * @param htinput        Hashtable of keys and values whereclause. Keys are expected in the table column name case
     * @return               Found CreationClassName. null if not found
     * @throws SQLException  if database access error or connection closed
     */
    public static CreationClassName retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
            

        Hashtable htWhereClause = new Hashtable();
        CreationClassName el = null;
        
        
        
        if(htinput.get(getColumnInfo("NAME")) == null)
        {
            throw new SQLException(" ERROR: key NAME not found");
        }
        htWhereClause.put( getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
        
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys" + 
                                 " are specified for this table");
        }
        
        DBResultSet DBrs = null;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_CREATION_CLASS_NAME", con, htWhereClause, null);
            if(DBrs.next())
            {
                el = new CreationClassName();
                el.setFields(con, DBrs);
            }
        }
        finally
        {
           if(DBrs != null)
              DBrs.getStatement().close();
        }

        return el;
    }
    
    /**
     * Performs update operation.
     * 
     * @param con           connection object
     * @param htinput       Hashtable of keys and values. Keys are expected in the table column name case
     * @param whereClause   Hashtable containing table columns as keys and values for the where clause
     * @return              result of the update
     * @throws SQLException if database access error or connection closed
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable whereClause) throws SQLException
    {
        if(con == null || htinput == null || whereClause == null)
            throw new SQLException("ERROR invalid input");
        
        // No key check is made here. The where map is used as given, so an empty map is handed to
        // performUpdate unchanged.
        return DBQueryAssistant.performUpdate("T_RES_CREATION_CLASS_NAME", con, htinput, whereClause);
    }
    

    /**
     * Performs delete operation.
     * 
     * @param con           connection object 
     * @param whereClause   Hashtable containing table columns as keys and values for the where clause
     * @return              result of the delete
     * @throws SQLException if database access error or connection closed
     */
    public static int deletes(DBConnection con, Hashtable whereClause) throws SQLException
    {
        if(con == null || whereClause == null)
            throw new SQLException("ERROR invalid input");
        
        // Deletes every row matching whereClause, with no key requirement. Its scope therefore
        // depends entirely on the caller's map.
        return DBQueryAssistant.performDelete("T_RES_CREATION_CLASS_NAME", con, whereClause);
    }
    
    
    
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs)  throws SQLException
    {
        // Column names must match the table exactly. A missing column makes the getter throw,
        // leaving earlier setters applied.
        setId(DBrs.getShort("ID"));
        setName(DBrs.getString("NAME"));
    }
    
}
