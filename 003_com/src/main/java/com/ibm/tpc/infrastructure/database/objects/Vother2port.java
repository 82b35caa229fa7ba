/*
 * Maps rows of the VOTHER2PORT view to objects holding a prefix string and two integer ids, and
 * runs inserts, updates, deletes and selects on T_VIEW_VOTHER2PORT through DBQueryAssistant.
 * Instance methods stage values in the inherited htColsAndValues and htWhereClause tables and
 * clear them first, so calls on one object share that state and should not overlap. The nested
 * cursor walks a where-clause query and turns the current row into an object through setFields.
 * Apart from the cursor, only the two inserts, the static update and deletes reach the database;
 * the keyed methods build an empty where clause and throw.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewVother2portTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Table object for the view VIEW_VOTHER2PORT.
 * The view has no primary keys, so the keyed update, delete and retrieve
 * methods always fail.
 */
public class Vother2port extends TViewVother2portTable 
{

	
	/**
     * Returns a cursor on the objects in the table.
     * @returns Cursor Instance of the cursor
     */
	public static Vother2portCursor getCursor(DBConnection con, Hashtable htWhereClause,Vector cols)throws SQLException
	{
		return new Vother2portCursor(con, htWhereClause, cols);
	}
	public static class Vother2portCursor extends DBCursor
    {
		/**
		 * Single shared instance handed out by getAttributes; every call overwrites it.
		 */
		private Vother2port element = new Vother2port();
		/**
		 * Kept so that setFields receives the same connection the cursor queries on.
		 */
		private DBConnection con ;
    	public Vother2portCursor(DBConnection con, Hashtable htWhereClause,Vector cols
    	) throws SQLException
    	{
    		super("T_VIEW_VOTHER2PORT", con, htWhereClause, cols);
    		this.con = con;
    	}
		public Vother2port getObject() throws SQLException
		{
			// Builds a fresh object on each call, so callers can keep results across rows; returns
			// null while DBrs is null.
			Vother2port el = null;
			if(DBrs!=null)
			{
				el = new Vother2port();
				el.setFields(con,DBrs );
			}
			return el;
		}
		//Reuses a single instance instead of creating a new object per row
		public Vother2port getAttributes() throws SQLException
		{
			if(DBrs!=null)
			{
				// Overwrites the shared element, so a reference kept from the previous row now
				// shows this row; copy values before advancing.
				element.setFields(con,DBrs );
				return element;
			}
		    return null;	
		}
		
       
    }
	public Vother2port()
	{
		clear();
	}
	public Vother2port(String PrefixId,int OtherId,int PortId)
	{
		// clear() runs first so that every field not assigned here keeps its cleared value.
		clear();
		m_PrefixId = PrefixId;
		m_OtherId = OtherId;
		m_PortId = PortId;
	}
//	 set the value of non key values
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		 // A column is sent only when its field differs from its unset marker; e.g. with m_OtherId
		 // 7 and m_PortId Integer.MIN_VALUE, OTHER_ID maps to "7" and PORT_ID is left out. Integer
		 // values are stored as strings.
		 if(m_PrefixId != DBConstants.INVALID_STRING_VALUE)
        	htColsAndValues.put(getColumnInfo("PREFIX_ID"), m_PrefixId);
		 if(m_OtherId != Integer.MIN_VALUE)
        	htColsAndValues.put(getColumnInfo("OTHER_ID"), String.valueOf(m_OtherId));
		 if(m_PortId != Integer.MIN_VALUE)
        	htColsAndValues.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
	}
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		// Clearing drops columns left over from an earlier insert or update on this object, since
		// the table is an inherited field.
		htColsAndValues.clear();
    	
        //set up the column vs values to insert
    	setNonKeyValues(htColsAndValues);
    	

        //perform the insert	
        return DBQueryAssistant.performInsert("T_VIEW_VOTHER2PORT", con, htColsAndValues);
	}
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		// The caller's table goes through as column-to-value pairs with no marker filtering.
		if(con == null || htinput == null)throw new SQLException("ERROR invalid input");
		//perform the insert	
        return DBQueryAssistant.performInsert("T_VIEW_VOTHER2PORT", con, htinput);
	}
	@Override
	public int update(DBConnection con) throws SQLException           
    {
        htColsAndValues.clear();
    	htWhereClause.clear();
        //set up the column vs values to update
    	setNonKeyValues(htColsAndValues);
    	
        // Nothing adds key columns to htWhereClause after clearing, so this check always throws
        // and performUpdate below is not reached.
        if(htWhereClause.size() == 0) 
            throw new SQLException("Method does not work as no primary keys are specified for this table");
 
        //perform the update	
        return DBQueryAssistant.performUpdate("T_VIEW_VOTHER2PORT", con, htColsAndValues, htWhereClause);
    }

	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException 
	{
		if(con == null || htinput == null)throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
          // The where clause was just cleared and stays empty, so this call always throws before
          // htinput is used.
          if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
            
      	//perform the update	
        return DBQueryAssistant.performUpdate("T_VIEW_VOTHER2PORT", con, htinput, htWhereClause);
	}
	@Override
	public int delete(DBConnection con) throws SQLException                   
    {
        htWhereClause.clear();
        
        // Same empty-clause check as in update; performDelete is not reached.
        if(htWhereClause.size() == 0) 
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        //perform the delete	
        return DBQueryAssistant.performDelete("T_VIEW_VOTHER2PORT", con, htWhereClause);
    }
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException 
	{
		if(con == null || htinput == null)throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
        // htinput is checked for null but never read, and the emptied clause makes this throw.
        if(htWhereClause.size() == 0) 
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        return DBQueryAssistant.performDelete("T_VIEW_VOTHER2PORT", con, htWhereClause);
	}
	@Override
	public boolean retrieve(DBConnection con) throws SQLException  
    {
        htWhereClause.clear();
        
        // Always throws here, so the select and the finally block below do not run.
        if(htWhereClause.size() == 0) 
            throw new SQLException("Method does not work as no primary keys are specified for this table");
            
    	//perform the select	
        boolean res = false;
        DBResultSet DBrs = null;
        try
        {
        	DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VOTHER2PORT", con, htWhereClause, null);
        	if(DBrs.next()) 
        	{
        		setFields(con,DBrs);
        		res = true;
        	}
        }
        finally
        {
        	// Closing the statement in finally releases it whether next() or setFields throws.
        	if(DBrs != null)DBrs.getStatement().close();
        }
        
        return res;
    }
	public static Vother2port retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con == null || htinput == null)throw new SQLException("ERROR invalid input");
		DBResultSet DBrs = null;
		Hashtable htWhereClause = new Hashtable();
		Vother2port el = null;
		 // The where table is created empty just above, so this check always throws.
		 if(htWhereClause.size() == 0) 
	            throw new SQLException("Method does not work as no primary keys are specified for this table");
		try
        {
        	DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VOTHER2PORT", con, htWhereClause, null);
        	if(DBrs.next()) 
        	{
        		 el = new Vother2port();
        		el.setFields(con,DBrs);
        	}
        }
        finally
        {
        	if(DBrs != null)DBrs.getStatement().close();
        }
        return el;
	}
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		// Unlike the keyed instance methods, the caller supplies the where clause, so this path
		// reaches performUpdate.
		if(con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_VIEW_VOTHER2PORT", con, htinput, htWhereClause);
	}
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		// The caller's where clause decides which rows go; this method adds no key columns of its
		// own.
		if(con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_VIEW_VOTHER2PORT", con, htWhereClause);
	}
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
 	 	// Columns are read by name, so their order in the view does not matter; each value is
 	 	// stored through its setter.
 	 	setPrefixId( DBrs.getString("PREFIX_ID") );
 	 	setOtherId( DBrs.getInt("OTHER_ID") );
 	 	setPortId( DBrs.getInt("PORT_ID") );

	}
	
}
