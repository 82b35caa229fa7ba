package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TGroup2resTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/** 
 *  Maps one to one to the T_GROUP2RES table in the database.
 */
public class Group2res extends TGroup2resTable
{

    /**
     * A cursor over T_GROUP2RES rows matching htWhereClause, limited to the given columns, that
     * hands out each row as a Group2res.
     */
    public static class Group2resCursor extends DBCursor
    {
        private Group2res element = new Group2res();
        private DBConnection con;

        public Group2resCursor( DBConnection con, Hashtable htWhereClause , Vector columns ) throws SQLException
        {
            super("T_GROUP2RES",con, htWhereClause, columns);
            // The connection is kept so setFields can be given it for each row.
            this.con = con;
        }

        // This method creates and returns a new element with the attribute values set
        // Returns the new element or null
        public Group2res getObject() throws SQLException
        {
            Group2res el = null;
            // DBrs comes from DBCursor. When it is null, no element is built and null is returned.
            if (DBrs!=null)
            {
               // A fresh object is built per call, so callers may keep the results across rows.
               el = new Group2res();
               el.setFields(con,DBrs);
            }
            return el;
        }

        // This method returns a element with the attribute values set in the base element. The same
        // element is returned every time, so the callee is not expected to clear the object. This method
        // is more efficient than getObject()
        // Returns the element or null
        public Group2res getAttributes() throws SQLException
        {
            if (DBrs!=null)
            {
              // The same Group2res is refilled on each call, so a reference kept from an earlier
              // call will show the values of the current row.
              element.setFields(con,DBrs);
              return element;
            }
            return null;
        }
    }

    public static Group2resCursor getCursor( DBConnection con, Hashtable htWhereClause, Vector columns )
              throws SQLException
    {
        return new Group2resCursor(con, htWhereClause, columns);
    }

    // Default Constructor
    public Group2res()
    {
         // clear() sets every field to its unset marker, so the key checks in insert, update,
         // delete and retrieve throw until the keys are assigned.
         clear();
    }

    // Required Objects Constructor
    public Group2res(int ResourceId, int GroupId, int ParentId, short ResType, 
            short ResIndicator, String Ancestors)
    {
         // clear() runs first so that fields not passed here are still marked as unset.
         clear();
         m_ResourceId = ResourceId;
         m_GroupId = GroupId;
         m_ParentId = ParentId;
         m_ResType = ResType;
         m_ResIndicator = ResIndicator;
         m_Ancestors = Ancestors;
         
    }

    private void setNonKeyValues( Hashtable htColsAndValues )
    {
               // Integer.MIN_VALUE and Short.MIN_VALUE mark an unset field, so only non-key
               // columns given a real value are written. A column holding that minimum cannot be
               // stored through this path.
               if ( m_ParentId != Integer.MIN_VALUE )
        htColsAndValues.put( getColumnInfo("PARENT_ID") , String.valueOf(m_ParentId) );
               if ( m_ResType != Short.MIN_VALUE )
        htColsAndValues.put( getColumnInfo("RES_TYPE") , String.valueOf(m_ResType) );
               
    }

    // This method named 'insert' inserts a new row into the table by constructing a query string 
    // based on the values set in the attributes.
    // Returns a boolean value indicating success
    public boolean insert( DBConnection con ) throws SQLException
    {
        // htColsAndValues is an instance field shared by insert and update, so it is cleared first
        // to drop columns left over from an earlier call on this object.
        htColsAndValues.clear();
      
             
        if ( m_ResourceId == Integer.MIN_VALUE )
            throw new SQLException("ERROR: key RESOURCE_ID not found");
        // The four key columns RESOURCE_ID, GROUP_ID, ANCESTORS and RES_INDICATOR are all
        // required. A missing one throws before anything is put, so a partly built row is never
        // sent.
        htColsAndValues.put( getColumnInfo("RESOURCE_ID") , m_ResourceId );
             
        if ( m_GroupId == Integer.MIN_VALUE )
            throw new SQLException("ERROR: key GROUP_ID not found");
        htColsAndValues.put( getColumnInfo("GROUP_ID") , m_GroupId );
             
        // Reference comparison: only the exact DBConstants.INVALID_STRING_VALUE instance counts as
        // unset, so an equal string built elsewhere passes as a real key value.
        if ( m_Ancestors == DBConstants.INVALID_STRING_VALUE )
            throw new SQLException("ERROR: key ANCESTORS not found");
        htColsAndValues.put( getColumnInfo("ANCESTORS") , m_Ancestors );
             
        if ( m_ResIndicator == Short.MIN_VALUE )
            throw new SQLException("ERROR: key RES_INDICATOR not found");
        htColsAndValues.put( getColumnInfo("RES_INDICATOR") , m_ResIndicator );
             
        // Non-key columns are added after the keys. A non-key column left at its minimum marker is
        // omitted, and the insert relies on the table's own default for it.
        setNonKeyValues( htColsAndValues );

        return DBQueryAssistant.performInsert( "T_GROUP2RES", con, htColsAndValues );
    }

    /** 
     * Inserts by taking input from the user.
     * @param con an open database connection
     * @param htinput - is a Hashtable with the key and value pairs for an insert statement. 
     * The keys must be specified using the getColumnInfo method provided in Table classes
     */
    public boolean insert( DBConnection con, Hashtable htinput ) throws SQLException
    {
        // A null connection or null input falls through to the invalid-input exception below. Only
        // presence of the key columns is checked here; their values are passed on unchanged.
        if (con!=null && htinput != null)
        {
            // Do Basic Column Validation
             
            if (htinput.get( getColumnInfo("RESOURCE_ID")) == null )
              throw new SQLException(" ERROR: key RESOURCE_ID not found");
                       
            if (htinput.get( getColumnInfo("GROUP_ID")) == null )
              throw new SQLException(" ERROR: key GROUP_ID not found");
                       
            if (htinput.get( getColumnInfo("ANCESTORS")) == null )
              throw new SQLException(" ERROR: key ANCESTORS not found");
                       
            if (htinput.get( getColumnInfo("RES_INDICATOR")) == null )
              throw new SQLException(" ERROR: key RES_INDICATOR not found");
                       

           return DBQueryAssistant.performInsert("T_GROUP2RES", con, htinput );
        }

        throw new SQLException("ERROR invalid input");
    }

    // This method updates the row identified by the key values set in the object with the
    // non-key values set in the object. All key values must be set before it is invoked.
    // Returns the number of rows updated
    public int update( DBConnection con ) throws SQLException
    {
         htColsAndValues.clear();
         htWhereClause.clear();

                
        if ( m_ResourceId == Integer.MIN_VALUE )
            throw new SQLException("ERROR: key RESOURCE_ID not found");
        htWhereClause.put( getColumnInfo("RESOURCE_ID") , m_ResourceId );
                
        if ( m_GroupId == Integer.MIN_VALUE )
            throw new SQLException("ERROR: key GROUP_ID not found");
        htWhereClause.put( getColumnInfo("GROUP_ID") , m_GroupId );
                
        if ( m_Ancestors == DBConstants.INVALID_STRING_VALUE )
            throw new SQLException("ERROR: key ANCESTORS not found");
        htWhereClause.put( getColumnInfo("ANCESTORS") , m_Ancestors );
                
        if ( m_ResIndicator == Short.MIN_VALUE )
            throw new SQLException("ERROR: key RES_INDICATOR not found");
        htWhereClause.put( getColumnInfo("RES_INDICATOR") , m_ResIndicator );
                
         // In update the keys go only into the where clause and the set list holds just PARENT_ID
         // and RES_TYPE. With both unset the set list is empty and is passed on as is.
         setNonKeyValues( htColsAndValues );

         // This cannot be true after the four puts above, since reaching it means every key was
         // set. It throws only if the key handling above is changed to allow a missing key.
         if (htWhereClause.size()==0)
             throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate( "T_GROUP2RES", con, htColsAndValues, htWhereClause);
    }

    /** 
     * Updates by taking input from the user.
     * Like the insert, the keys [in this case primary keys] to the WhereClause
     * must be specified using the getColumnInfo() method provided in all Table classes.
     * @param con an open database connection
     * @param htinput - is a Hashtable with the key and value pairs for an update statement. 
     * The keys must be specified using the getColumnInfo method provided in Table classes
     */
    public int update( DBConnection con, Hashtable htinput ) throws SQLException
    {
        if ( con!=null && htinput!=null )
        {
           // The where clause is rebuilt from htinput on each call, so keys from an earlier call
           // on this object never leak into this one.
           htWhereClause.clear();
            // Do Basic Column Validation
                        
            if (htinput.get( getColumnInfo("RESOURCE_ID")) == null )
                throw new SQLException(" ERROR: key RESOURCE_ID not found");
            htWhereClause.put( getColumnInfo("RESOURCE_ID") , htinput.get( getColumnInfo("RESOURCE_ID")) );
                       
            if (htinput.get( getColumnInfo("GROUP_ID")) == null )
                throw new SQLException(" ERROR: key GROUP_ID not found");
            htWhereClause.put( getColumnInfo("GROUP_ID") , htinput.get( getColumnInfo("GROUP_ID")) );
                       
            if (htinput.get( getColumnInfo("ANCESTORS")) == null )
                throw new SQLException(" ERROR: key ANCESTORS not found");
            htWhereClause.put( getColumnInfo("ANCESTORS") , htinput.get( getColumnInfo("ANCESTORS")) );
                       
            if (htinput.get( getColumnInfo("RES_INDICATOR")) == null )
                throw new SQLException(" ERROR: key RES_INDICATOR not found");
            htWhereClause.put( getColumnInfo("RES_INDICATOR") , htinput.get( getColumnInfo("RES_INDICATOR")) );
            

            if  (htWhereClause.size()==0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
           
            // The whole htinput, key columns included, becomes the set list. The where clause
            // holds only the four key values copied from it.
            return DBQueryAssistant.performUpdate("T_GROUP2RES", con, htinput,htWhereClause);
        }
            else throw new SQLException("ERROR invalid input");
     }

    // This method named delete deletes the row identified by the key values set in the object. 
    // All key values must be set before it is invoked. 
    // Returns the number of rows deleted
    public int delete( DBConnection con ) throws SQLException
    {

      
        htWhereClause.clear();
                
        if ( m_ResourceId == Integer.MIN_VALUE )
            throw new SQLException("ERROR: key RESOURCE_ID not found");
        htWhereClause.put( getColumnInfo("RESOURCE_ID") , m_ResourceId );
             
               
        if ( m_GroupId == Integer.MIN_VALUE )
            throw new SQLException("ERROR: key GROUP_ID not found");
        htWhereClause.put( getColumnInfo("GROUP_ID") , m_GroupId );
             
               
        if ( m_Ancestors == DBConstants.INVALID_STRING_VALUE )
            throw new SQLException("ERROR: key ANCESTORS not found");
        htWhereClause.put( getColumnInfo("ANCESTORS") , m_Ancestors );
             
               
        if ( m_ResIndicator == Short.MIN_VALUE )
            throw new SQLException("ERROR: key RES_INDICATOR not found");
        htWhereClause.put( getColumnInfo("RES_INDICATOR") , m_ResIndicator );
             

         if (htWhereClause.size()==0)
             throw new SQLException("Method does not work as no primary keys are specified for this table");

       return DBQueryAssistant.performDelete("T_GROUP2RES",con, htWhereClause);
    }


    /** 
     * Delete by taking input from the user.  
     * @param con an open database connection
     * @param htinput - is a Hashtable with the key and value pairs for an delete statement. 
     * The keys must be specified using the getColumnInfo method provided in Table classes
     */
    public int delete( DBConnection con, Hashtable htinput ) throws SQLException
    {
        if ( con != null && htinput != null )
        {
            htWhereClause.clear();
            
            // Do Column Validation for delete            
            if (htinput.get( getColumnInfo("RESOURCE_ID")) == null )
                throw new SQLException(" ERROR: key RESOURCE_ID not found");
            htWhereClause.put( getColumnInfo("RESOURCE_ID") , htinput.get( getColumnInfo("RESOURCE_ID")) );
                       
            if (htinput.get( getColumnInfo("GROUP_ID")) == null )
                throw new SQLException(" ERROR: key GROUP_ID not found");
            htWhereClause.put( getColumnInfo("GROUP_ID") , htinput.get( getColumnInfo("GROUP_ID")) );
                       
            if (htinput.get( getColumnInfo("ANCESTORS")) == null )
                throw new SQLException(" ERROR: key ANCESTORS not found");
            htWhereClause.put( getColumnInfo("ANCESTORS") , htinput.get( getColumnInfo("ANCESTORS")) );
                       
            if (htinput.get( getColumnInfo("RES_INDICATOR")) == null )
                throw new SQLException(" ERROR: key RES_INDICATOR not found");
            htWhereClause.put( getColumnInfo("RES_INDICATOR") , htinput.get( getColumnInfo("RES_INDICATOR")) );
            

            if (htWhereClause.size()==0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");

            return DBQueryAssistant.performDelete( "T_GROUP2RES", con, htWhereClause );
        }
        else throw new SQLException("ERROR invalid input");
    }

    // This method named 'retrieve' retrieves the row identified by the key values set in the object
    // and loads its values into the object. All key values must be set before it is invoked.
    // Returns a boolean value indicating success
    public boolean retrieve( DBConnection con ) throws SQLException
    {
        htWhereClause.clear();
                 
        if ( m_ResourceId == Integer.MIN_VALUE )
            throw new SQLException("ERROR: key RESOURCE_ID not found");
        htWhereClause.put( getColumnInfo("RESOURCE_ID") , m_ResourceId );
             
               
        if ( m_GroupId == Integer.MIN_VALUE )
            throw new SQLException("ERROR: key GROUP_ID not found");
        htWhereClause.put( getColumnInfo("GROUP_ID") , m_GroupId );
             
               
        if ( m_Ancestors == DBConstants.INVALID_STRING_VALUE )
            throw new SQLException("ERROR: key ANCESTORS not found");
        htWhereClause.put( getColumnInfo("ANCESTORS") , m_Ancestors );
             
               
        if ( m_ResIndicator == Short.MIN_VALUE )
            throw new SQLException("ERROR: key RES_INDICATOR not found");
        htWhereClause.put( getColumnInfo("RES_INDICATOR") , m_ResIndicator );
             


         if (htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
         
         DBResultSet DBrs = null;
         boolean res = false;

         // The statement is closed in finally whether or not a row matched or setFields threw. The
         // object's fields change only when a row is found. With no match they keep their earlier
         // values and false is returned.
         try
         {
            DBrs = DBQueryAssistant.performRetrieve("T_GROUP2RES", con, htWhereClause, null );
            if (DBrs.next())
            {
               setFields(con,DBrs);
               res = true;
            }            
         }
         finally
         {
            // The statement is reached through the result set, so closing it also releases the
            // cursor. A null DBrs means performRetrieve threw before returning.
            if (DBrs!=null) DBrs.getStatement().close();
         }

         return res;
    }

    // This method named 'retrieve' retrieves a row from the table based on the key values in htinput. 
    // All key columns must be present in htinput.
    // Returns the object for the first matching row or null if no matches were found
    public static Group2res retrieve(DBConnection con, Hashtable htinput )
        throws SQLException
    {
        if ( con!=null && htinput != null )
        {
            // Do Column Set Validation
            Hashtable htWhereClause = new Hashtable();
            Group2res el = null;
            
            if (htinput.get( getColumnInfo("RESOURCE_ID")) == null )
                throw new SQLException(" ERROR: key RESOURCE_ID not found");
            htWhereClause.put( getColumnInfo("RESOURCE_ID") , htinput.get( getColumnInfo("RESOURCE_ID")) );
                       
            if (htinput.get( getColumnInfo("GROUP_ID")) == null )
                throw new SQLException(" ERROR: key GROUP_ID not found");
            htWhereClause.put( getColumnInfo("GROUP_ID") , htinput.get( getColumnInfo("GROUP_ID")) );
                       
            if (htinput.get( getColumnInfo("ANCESTORS")) == null )
                throw new SQLException(" ERROR: key ANCESTORS not found");
            htWhereClause.put( getColumnInfo("ANCESTORS") , htinput.get( getColumnInfo("ANCESTORS")) );
                       
            if (htinput.get( getColumnInfo("RES_INDICATOR")) == null )
                throw new SQLException(" ERROR: key RES_INDICATOR not found");
            htWhereClause.put( getColumnInfo("RES_INDICATOR") , htinput.get( getColumnInfo("RES_INDICATOR")) );
            
            if (htWhereClause.size()==0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            
            DBResultSet DBrs = null;

            try
            {
               DBrs = DBQueryAssistant.performRetrieve("T_GROUP2RES", con, htWhereClause, null );
               // Only the first matching row is read and any further rows are ignored. With no
               // match null is returned rather than an exception.
               if (DBrs.next())
               {
                  el = new Group2res();
                  el.setFields(con,DBrs);
               }
            }
           finally
           {
              if (DBrs!=null)
              DBrs.getStatement().close();
           }
           return el;
        }
        else throw new SQLException("ERROR invalid input");
    }

 
    /**
     * This method updates records in the table with the user specified hashtables
     * @param con - Database Connection Object [Note that the connection should be opened before the method call]
     * @param htinput - the columns and values to set
     * @param htWhereClause - A WhereClause Object
     * @return the number of records updated
     * @throws SQLException - Standard SQL Exceptions
     */
    public static  int update( DBConnection con,Hashtable htinput, Hashtable htWhereClause ) 
         throws SQLException
    {
         // htinput and htWhereClause are passed on unchecked, so which rows change depends wholly
         // on the caller's where clause. Only null arguments are refused.
         if ( con!=null && htinput!=null && htWhereClause!=null )
          return DBQueryAssistant.performUpdate ("T_GROUP2RES", con, htinput ,htWhereClause );
         else throw new SQLException("ERROR invalid input");
    }
    
   
    /**
     * delete method is used to delete records from the table
     * specified by the user specified where clause.
     * @param con Database Connection Object [Note that the connection should be opened before the method call]
     * @param htWhereClause A WhereClause Object
     * @return number of rows deleted
     * @throws SQLException - Standard SQL Exceptions
     */
    public static int deletes( DBConnection con, Hashtable htWhereClause )
        throws SQLException
    {
        // The caller's where clause is used as given, so the rows removed depend wholly on it.
        // Only null arguments are refused.
        if ( con!=null && htWhereClause!=null )
             return DBQueryAssistant.performDelete("T_GROUP2RES", con, htWhereClause);
         else throw new SQLException("ERROR invalid input");
    }

    // This method 'setFields' is used to set the values in the attributes from values in the database
    protected void setFields(DBConnection con, com.ibm.tpc.infrastructure.database.DBResultSet DBrs) throws SQLException
    {
         // Every column is read by name from the current row, so the result set must include all
         // six columns, whatever column list was used to open it.
         setResourceId( DBrs.getInt("RESOURCE_ID") );
         setGroupId( DBrs.getInt("GROUP_ID") );
         setParentId( DBrs.getInt("PARENT_ID") );
         setResType( DBrs.getShort("RES_TYPE") );
         setResIndicator( DBrs.getShort("RES_INDICATOR") );
         setAncestors( DBrs.getString("ANCESTORS") );
    }

}
