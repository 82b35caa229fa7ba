/*
 * Maps rows of table T_RES_NAS_FILESET_ATTRIBUTE_SNAPSHOT, keyed by NAS_FILESET_ID, onto objects
 * holding a path, a detectable flag, a name, a cache state, a cache mode and a fileset type.
 * Instance methods build column maps from the object's own fields and pass them to
 * DBQueryAssistant to insert, update, delete or read one row. The Hashtable overloads and the
 * static methods do the same with maps the caller supplies. Reads go through setFields, which
 * copies each column of a DBResultSet into an object, and the nested cursor uses that same routine
 * to turn query results into objects.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResNasFilesetTableAttributeSnapshot;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class NasFilesetAttributeSnapshot extends  TResNasFilesetTableAttributeSnapshot 
{

	
/**
 * Query cursor over this table that turns the current result row, held in the inherited DBrs, into
 * snapshot objects.
 */
public static class NasFilesetAttributeSnapshotCursor extends DBCursor
{
	/**
	 * Single shared instance that getAttributes fills and returns on every call.
	 */
	private NasFilesetAttributeSnapshot element = new NasFilesetAttributeSnapshot();	
	private DBConnection con;

	    public NasFilesetAttributeSnapshotCursor( DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	    {
	        super("T_RES_NAS_FILESET_ATTRIBUTE_SNAPSHOT",con,htWhereClause, columns);
	        this.con   =   con;	        
	    }
		
		/**
		 * Builds a fresh object for each call, so objects returned earlier are not changed when
		 * the cursor moves on; returns null when DBrs is null.
		 */
		public NasFilesetAttributeSnapshot getObject() throws SQLException
		{
			
			NasFilesetAttributeSnapshot  el   =   null;
	        if( DBrs != null )
	        {
	            el   =   new NasFilesetAttributeSnapshot();
	            el.setFields(con, DBrs);          
	        }        	
			
			return el;
		}
		

		/**
		 * Refills the one shared element instead of allocating. An object returned earlier
		 * therefore changes on the next call, so callers must copy any values they need to keep.
		 */
		public NasFilesetAttributeSnapshot getAttributes() throws SQLException
		{
			if( DBrs != null )
	        {
				element.setFields(con,DBrs);          
				return element;
	        } 
			else
			{
				return null;
			}
		}		

}


/**
 * Convenience factory; the where-clause map and column list go straight to the DBCursor
 * constructor.
 */
public static NasFilesetAttributeSnapshotCursor getCursor( DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
{
	return  new NasFilesetAttributeSnapshotCursor(con, htWhereClause, columns);	
}


	public NasFilesetAttributeSnapshot() 
	{		
		clear();
	}
	
	/**
	 * clear() runs first, so any field not assigned here keeps the value clear() gives it.
	 */
	public NasFilesetAttributeSnapshot(
int NasFilesetId, String Path, short Detectable, String name, short CacheState, short CacheMode, short FilesetType
)
	{
		clear();    	
		m_NasFilesetId=NasFilesetId;
        m_Path=Path;
        m_Detectable=Detectable;
        m_Name=name;
        m_CacheState=CacheState;
        m_CacheMode=CacheMode;
        m_FilesetType=FilesetType;
	}

	  /**
	   * Adds only the columns whose fields hold real values. Short.MIN_VALUE (-32768) marks an
	   * unset short field, and the INVALID_STRING_VALUE marker (or null, for the name) marks an
	   * unset string. For example, with m_CacheState 2 and m_Detectable -32768, CACHE_STATE maps
	   * to "2" and DETECTABLE is left out. The last three column keys come from
	   * NasFileset.getColumnInfo.
	   */
	  private void setNonKeyValues(Hashtable htColsAndValues)
	    {
		  	        if( m_Path != DBConstants.INVALID_STRING_VALUE )			
			htColsAndValues.put(getColumnInfo("PATH"), m_Path);
		  	        if( m_Detectable != -32768 )			
			htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));            
		  	        if( m_Name != DBConstants.INVALID_STRING_VALUE && m_Name != null )			
			htColsAndValues.put(getColumnInfo("NAME"), m_Name);            
		  	        if( m_CacheState != -32768 )			
			htColsAndValues.put(NasFileset.getColumnInfo("CACHE_STATE"), String.valueOf(m_CacheState));            
		  	        if( m_CacheMode != -32768 )			
			htColsAndValues.put(NasFileset.getColumnInfo("CACHE_MODE"), String.valueOf(m_CacheMode));            
		  	        if( m_FilesetType != -32768 )			
			htColsAndValues.put(NasFileset.getColumnInfo("FILESET_TYPE"), String.valueOf(m_FilesetType));            
		  	    }
	  
	  /**
	   * The shared htColsAndValues is cleared first so that columns from an earlier call on this
	   * object are not inserted again. With id 5 and only the path "/fs" set, the inserted row
	   * carries NAS_FILESET_ID "5" and PATH "/fs".
	   */
	  @Override
	  public boolean insert(DBConnection con) throws SQLException
	  {
		htColsAndValues.clear();
		
		 // Integer.MIN_VALUE means the key was never set.
		 if( m_NasFilesetId == Integer.MIN_VALUE )
		   	throw new SQLException("ERROR: key NAS_FILESET_ID not found");	
		htColsAndValues.put(getColumnInfo("NAS_FILESET_ID"), String.valueOf(m_NasFilesetId));
		setNonKeyValues( htColsAndValues );
		
		

			return DBQueryAssistant.performInsert("T_RES_NAS_FILESET_ATTRIBUTE_SNAPSHOT", con, htColsAndValues) ;
	  }
	  
	  /**
	   * Inserts the caller's map unchanged, after checking that it contains the key column.
	   */
	  @Override
	  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	    {
	    	if( con != null && htinput != null)
	    	{   		
	    	 
		 if( htinput.get(getColumnInfo("NAS_FILESET_ID")) == null  )
		   	throw new SQLException(" ERROR: key NAS_FILESET_ID not found");	
				
				
				return DBQueryAssistant.performInsert("T_RES_NAS_FILESET_ATTRIBUTE_SNAPSHOT", con, htinput);	
	    	}
			else
			{
				throw new SQLException("ERROR invalid input");
			}
	    }
	  
	  /**
	   * The key goes only into the where clause, so the row's id is matched but never rewritten.
	   * Unset fields are not written either, so they keep their stored values.
	   */
	  @Override
	  public int update(DBConnection con) throws SQLException
	  {
		
		htColsAndValues.clear();
		htWhereClause.clear();
		
		 if( m_NasFilesetId == Integer.MIN_VALUE )
		   	throw new SQLException("ERROR: key NAS_FILESET_ID not found");	
		htWhereClause.put(getColumnInfo("NAS_FILESET_ID"), String.valueOf(m_NasFilesetId));		
		
		setNonKeyValues( htColsAndValues );
		
		if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");

				return DBQueryAssistant.performUpdate("T_RES_NAS_FILESET_ATTRIBUTE_SNAPSHOT", con, htColsAndValues, htWhereClause);
	  }
	  
	  /**
	   * Matches on the key value taken from htinput. The whole of htinput, key included, is passed
	   * as the set list, so the key column is written back with its own value.
	   */
	  @Override
	  public int update(DBConnection con, Hashtable htinput) throws SQLException
	    {
	    	if( con != null && htinput != null)
	    	{		
	    	 
		 htWhereClause.clear();
		 if( htinput.get(getColumnInfo("NAS_FILESET_ID")) == null )
		   	throw new SQLException(" ERROR: key NAS_FILESET_ID not found");	
		htWhereClause.put(getColumnInfo("NAS_FILESET_ID"),htinput.get(getColumnInfo("NAS_FILESET_ID")));
		
		
		if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");

				return DBQueryAssistant.performUpdate("T_RES_NAS_FILESET_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause);
	    	}
			else
			{
				throw new SQLException("ERROR invalid input");
			}
	    }
	  
	  /**
	   * Deletes the single row whose NAS_FILESET_ID equals this object's id.
	   */
	  @Override
	  public int delete(DBConnection con) throws SQLException
	  {
		
		htWhereClause.clear();
		if( m_NasFilesetId == Integer.MIN_VALUE )
		   	throw new SQLException("ERROR: key NAS_FILESET_ID not found");	
		htWhereClause.put(getColumnInfo("NAS_FILESET_ID"), String.valueOf(m_NasFilesetId));
		
		
		if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");

				return DBQueryAssistant.performDelete("T_RES_NAS_FILESET_ATTRIBUTE_SNAPSHOT", con, htWhereClause );
	  }
	  
	  @Override
	  public int delete(DBConnection con,Hashtable htinput) throws SQLException
	    {
	    	if( con != null && htinput != null) 
	    	{       	    	
		 htWhereClause.clear();
		 if( htinput.get(getColumnInfo("NAS_FILESET_ID")) == null )
		   	throw new SQLException(" ERROR: key NAS_FILESET_ID not found");	
		htWhereClause.put(getColumnInfo("NAS_FILESET_ID"),htinput.get(getColumnInfo("NAS_FILESET_ID")));
		
		
		if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
				return DBQueryAssistant.performDelete("T_RES_NAS_FILESET_ATTRIBUTE_SNAPSHOT", con, htWhereClause );
	    	}
			else
			{
				throw new SQLException("ERROR invalid input");
			}
	    }
	  
	  /**
	   * Loads this object from the row with its id and returns true; it returns false and leaves
	   * the fields alone when no row matches. Only the first row is read.
	   */
	  @Override
	  public boolean retrieve(DBConnection con) throws SQLException
	  {
		
    	htWhereClause.clear();
		 if( m_NasFilesetId == Integer.MIN_VALUE )
		   	throw new SQLException("ERROR: key NAS_FILESET_ID not found");	
		htWhereClause.put(getColumnInfo("NAS_FILESET_ID"), String.valueOf(m_NasFilesetId));
		
    	DBResultSet DBrs = null ; 
    	boolean res = false;
    	try
    	{
    		if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
    		DBrs = DBQueryAssistant.performRetrieve("T_RES_NAS_FILESET_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);

    		if(DBrs.next())
    		{     			
    			setFields(con, DBrs);
    			res = true;
    		}
		}
		finally
		{
	      // The statement is closed even when reading fails, so the database statement is not left
	      // open; DBrs stays null if performRetrieve throws.
	      if(DBrs != null) DBrs.getStatement().close();
		}
   	   return res;
	   
	  }
	  
	  /**
	   * Static lookup by the key in htinput, which is used as given with no conversion to String.
	   * Returns a new object, or null when no row matches.
	   */
	  public static NasFilesetAttributeSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException
	    {
	    	if( con != null && htinput != null) 
	        {
	    	// A local map is used so that this static method touches no instance state.
	    	Hashtable htWhereClause = new Hashtable();
	    	  NasFilesetAttributeSnapshot el = null;
		 if( htinput.get(getColumnInfo("NAS_FILESET_ID")) == null )
		   	throw new SQLException(" ERROR: key NAS_FILESET_ID not found");	
		htWhereClause.put(getColumnInfo("NAS_FILESET_ID"),htinput.get(getColumnInfo("NAS_FILESET_ID")));
		
	    	DBResultSet DBrs = null ; 
	    	    	    	
	    	    	try
	    	    	{
				    	if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
				        DBrs = DBQueryAssistant.performRetrieve("T_RES_NAS_FILESET_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
				        if(DBrs.next())
				        {     			
				          el       =   new NasFilesetAttributeSnapshot();
					      el.setFields(con, DBrs);          
					
				        }  
				    }
	    	    	finally
						{
				          if(DBrs != null) DBrs.getStatement().close();	
						}
				return el;
	    	
	    	    }
	    	    else
	    		{
	    			throw new SQLException("ERROR invalid input");
	    		}	    	
	    }
	  
	  /**
	   * Passes both maps straight through with no key check, so the where clause decides how many
	   * rows change.
	   */
	  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException 
	    {
		  if( con != null && htinput != null && htWhereClause != null )
		  {
			return DBQueryAssistant.performUpdate("T_RES_NAS_FILESET_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause);
		  }
	    	else
	    	{
	    		throw new SQLException("ERROR invalid input");
	    	}  	
	    }
	    
	  /**
	   * Deletes every row that matches the given where clause; no key is required, so a broad
	   * clause removes many rows.
	   */
	  public static int deletes( DBConnection con, Hashtable htWhereClause ) throws SQLException
	    {
		  if( con != null && htWhereClause != null )
		  {
			return DBQueryAssistant.performDelete("T_RES_NAS_FILESET_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
		  }
	    	else
	    	{
	    		throw new SQLException("ERROR invalid input");
	    	}   	
	    }
	
	/**
	 * Copies every column into this object through its setters; used by both retrieve methods and
	 * by the cursor.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	    {
	        setNasFilesetId(DBrs.getInt("NAS_FILESET_ID"));
	        setPath(DBrs.getString("PATH"));
	        setDetectable(DBrs.getShort("DETECTABLE"));
	        setName(DBrs.getString("NAME"));
	        setCacheState(DBrs.getShort("CACHE_STATE"));
	        setCacheMode(DBrs.getShort("CACHE_MODE"));
	        setFilesetType(DBrs.getShort("FILESET_TYPE"));
	    }

}
