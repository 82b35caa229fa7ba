/*
 * Loads and stores rows of the T_RES_STAR_BACKEND_TYPE table, where ID is the key and TYPE, NAME,
 * CACHE_HIT_RATIO and DESCRIPTION are ordinary columns. Each instance method works on the
 * inherited m_ fields and the shared column and where maps, clearing them before use, then calls
 * DBQueryAssistant. The overloads that take a Hashtable skip the fields and send the caller's map,
 * checking only that an ID entry exists. Rows coming back, whether from the cursor or a retrieve,
 * are copied into objects by setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResStarBackendTypeTable;

import java.sql.SQLException;
import java.util.Hashtable;

public class StarBackendType extends TResStarBackendTypeTable {

	/**
	 * Cursor over this table whose accessors convert the row under the inherited DBrs into a
	 * StarBackendType, or give null when DBrs is null.
	 */
	public static class StarBackendTypeCursor extends DBCursor { 
		
		/**
		 * Single shared instance handed out by getAttributes and refilled on each row.
		 */
		private StarBackendType element = new StarBackendType();
		
		private DBConnection con = null;
		
		public StarBackendTypeCursor(DBConnection con, Hashtable htWhereClause,
				java.util.Vector columns) throws SQLException {
			super("T_RES_STAR_BACKEND_TYPE", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Allocates a new object for each row, so earlier results stay intact.
		 */
		public StarBackendType getObject() throws SQLException {
			StarBackendType el=null;
			if(DBrs != null) {
			  el = new StarBackendType();
			  el.setFields(con,DBrs);
			}
			return el;
		}

		/**
		 * Cheaper than getObject but returns the same reused object, so its values hold only until
		 * the next row is read.
		 */
		public StarBackendType getAttributes() throws SQLException {
			if(DBrs != null) {
				element.setFields(con,DBrs);
			    return element;
	        } else {
	        	return null;
	        }
		
		}
				  
	}

	public static StarBackendTypeCursor getCursor(DBConnection con, Hashtable htWhereClause,
		java.util.Vector columns) throws SQLException {
		  return (new StarBackendTypeCursor(con, htWhereClause, columns));
	}
	
	public StarBackendType() {
	  clear();
	}
	
	/**
	 * Sets every field directly, so passing Integer.MIN_VALUE or the invalid-string constant marks
	 * that column as unset for later writes.
	 */
	public StarBackendType(int Id, String Type, String Name, int CacheHitRatio, String Description) { 
	  clear();
	  m_Id = Id;
	  m_Type = Type; 
	  m_Name = Name; 
	  m_CacheHitRatio = CacheHitRatio; 
	  m_Description = Description; 
	}

	/**
	 * Skips each column whose field still holds its unset marker: Integer.MIN_VALUE for
	 * CACHE_HIT_RATIO, or the exact DBConstants.INVALID_STRING_VALUE reference for the strings.
	 * Given Type "T", Name unset, CacheHitRatio 90 and Description "d", the map gets TYPE→"T",
	 * CACHE_HIT_RATIO→"90" and DESCRIPTION→"d", with no NAME entry.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
      if(m_Type != DBConstants.INVALID_STRING_VALUE) { 
		htColsAndValues.put(getColumnInfo("TYPE"), 
		m_Type);
	  }
      if(m_Name != DBConstants.INVALID_STRING_VALUE) { 
		htColsAndValues.put(getColumnInfo("NAME"), 
		m_Name);
	  }
      if(m_CacheHitRatio != Integer.MIN_VALUE) { 
		htColsAndValues.put(getColumnInfo("CACHE_HIT_RATIO"), 
		String.valueOf(m_CacheHitRatio));
	  }
      if(m_Description != DBConstants.INVALID_STRING_VALUE) { 
		htColsAndValues.put(getColumnInfo("DESCRIPTION"), 
		m_Description);
	  }	
	}
	
	/**
	 * The ID key is mandatory: Integer.MIN_VALUE raises SQLException before the insert, otherwise
	 * ID goes in as a string ahead of the non-key columns.
	 */
	public boolean insert(DBConnection con) throws SQLException {  
	  htColsAndValues.clear();
      
      if(m_Id != Integer.MIN_VALUE)  {
		htColsAndValues.put(getColumnInfo("ID"), 
		String.valueOf(m_Id));
	  } else { 
		throw new SQLException("ERROR: "+"key ID not found");
	  }
 
	  setNonKeyValues(htColsAndValues);
	  return DBQueryAssistant.performInsert(
	  "T_RES_STAR_BACKEND_TYPE",con,htColsAndValues);
	}
	
    /**
     * Sends htinput unchanged, so its keys must already be getColumnInfo results for this table;
     * only the ID entry is checked.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
    	if(con != null && htinput != null){ 
    		if(htinput.get(getColumnInfo("ID")) != null) {
				return DBQueryAssistant.performInsert("T_RES_STAR_BACKEND_TYPE",con, htinput);
    		}
    		else {
		  	  throw new SQLException(" ERROR: key ID not found");
    		}
		}
    	else {
			throw new SQLException("ERROR invalid input");
		}
    }
	
	/**
	 * Both shared maps are cleared before use; the row is picked by ID and only non-key fields
	 * that are set get new values.
	 */
	public int update(DBConnection con) throws SQLException {  
	  htColsAndValues.clear();
	  htWhereClause.clear();

      if(m_Id != Integer.MIN_VALUE) {
		htWhereClause.put(getColumnInfo("ID"), 
		String.valueOf(m_Id));
	  } else {
  	      throw new SQLException("ERROR: "+"key ID not found");
      }

      setNonKeyValues(htColsAndValues);
      if(htWhereClause.size() == 0) {
	    throw new SQLException("Method does not work as no primary keys are specified for this table");
	  }
	  return DBQueryAssistant.performUpdate(
	  "T_RES_STAR_BACKEND_TYPE",con,htColsAndValues,htWhereClause);
	}
	
    /**
     * Every htinput entry becomes a value to write, including ID, while the where clause holds
     * only the ID value taken from it.
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
    	if(con != null && htinput != null){ 
    		htWhereClause.clear();
    		if(htinput.get(getColumnInfo("ID")) != null) {
				htWhereClause.put(getColumnInfo("ID"), htinput.get(getColumnInfo("ID")));
	    		if(htWhereClause.size() == 0) { 
	    		  throw new SQLException("Method does not work as no primary keys are specified for this table");
	    		}
				return DBQueryAssistant.performUpdate("T_RES_STAR_BACKEND_TYPE",con, htinput,htWhereClause);
    		}
    		else {
    		  throw new SQLException(" ERROR: key ID not found");  
    		}
		}
    	else { 
			throw new SQLException("ERROR invalid input");
		}
    }
	
	
    /**
     * Deletes by m_Id only, failing before any database call when the ID is unset.
     */
    public int delete(DBConnection con) throws SQLException {  
 	  htWhereClause.clear();

      if(m_Id != Integer.MIN_VALUE) {
 		htWhereClause.put(getColumnInfo("ID"), 
 		String.valueOf(m_Id));
 	  } else {
   	       throw new SQLException("ERROR: "+"key ID not found");
       }
	  if(htWhereClause.size() == 0) {
	    throw new SQLException("Method does not work as no primary keys are specified for this table");	
	  } 
   	  return DBQueryAssistant.performDelete(
	  "T_RES_STAR_BACKEND_TYPE",con,htWhereClause);
	}
	
    /**
     * Builds the where clause from the ID entry of htinput alone; other entries do not narrow the
     * delete.
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException  
    {
    	if(con != null && htinput != null){ 
    	  htWhereClause.clear();
      	  if(htinput.get(getColumnInfo("ID")) != null) {
	  		htWhereClause.put(getColumnInfo("ID"), htinput.get(getColumnInfo("ID")));
	  		if(htWhereClause.size() == 0) {
	  			throw new SQLException("Method does not work as no primary keys are specified for this table");	
	  		}
			return DBQueryAssistant.performDelete("T_RES_STAR_BACKEND_TYPE",con, htWhereClause);
      	  }
          else {
        	throw new SQLException(" ERROR: key ID not found");
          }
        }
		else { 
		  throw new SQLException("ERROR invalid input");
		}
    }

    /**
     * Loads the first row matching m_Id into this object; returns false and changes nothing when
     * no row is found.
     */
    public boolean retrieve(DBConnection con) throws SQLException { 
	  htWhereClause.clear();
	  
      if(m_Id != Integer.MIN_VALUE) {
		htWhereClause.put(getColumnInfo("ID"), 
		String.valueOf(m_Id));
	  } else {
  	      throw new SQLException("ERROR: "+"key ID not found");
      }
	   
	  if(htWhereClause.size() == 0) {
	    throw new SQLException("Method does not work as no primary keys are specified for this table");
	  }

	  DBResultSet DBrs = null;
	  boolean res = false;
	  try {
		DBrs =  DBQueryAssistant.performRetrieve(
		"T_RES_STAR_BACKEND_TYPE",con,htWhereClause,null);
	    if(DBrs.next()) {
		  setFields(con, DBrs);
		  res = true;
	    }
      } finally {
		if(DBrs != null) { 
	  	  DBrs.getStatement().close();
		   }
	  } 
	  return res;
	}
	
	
    /**
     * Uses a local where map because static code cannot reach the instance one; a missing row
     * yields null, not an exception.
     */
    public static StarBackendType retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
    	if(con != null && htinput != null){ 
    	  Hashtable htWhereClause = new Hashtable();
    	  StarBackendType el=null;
		  if(htinput.get(getColumnInfo("ID")) != null) { 
			htWhereClause.put(getColumnInfo("ID"), htinput.get(getColumnInfo("ID")));
		  } else {
		  	throw new SQLException(" ERROR: key ID not found");
		  }

  		  if(htWhereClause.size() == 0)  { 
    		throw new SQLException("Method does not work as no primary keys are specified for this table");
  		  }
	    	  
		  DBResultSet DBrs = null;
		  try {
			DBrs = DBQueryAssistant.performRetrieve(
			"T_RES_STAR_BACKEND_TYPE",con, htWhereClause,null);
		    if(DBrs.next()) {
			  el = new StarBackendType();
			  el.setFields(con,DBrs);
		    }
		  } finally {
			if(DBrs != null) {
                DBrs.getStatement().close();
    		}
		  } 
	    	return el;
		}
		else {
			throw new SQLException("ERROR invalid input");
		}
	}
	
	
	/**
	 * Updates whatever rows the caller's where clause selects, with no key check.
	 */
	public static int update(DBConnection con,Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		if(con != null && htinput != null && htWhereClause != null) {
			return DBQueryAssistant.performUpdate("T_RES_STAR_BACKEND_TYPE", con,htinput, htWhereClause);
		}
        else{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Deletes every row the caller's where clause matches; only null arguments are rejected.
	 */
	public static int deletes(DBConnection con,Hashtable htWhereClause)	throws SQLException {
	    if(con != null && htWhereClause != null) {
			return DBQueryAssistant.performDelete("T_RES_STAR_BACKEND_TYPE", con, htWhereClause);
	    }	
		else { 
			throw new SQLException("ERROR invalid input");
		}
	}
	
	/**
	 * Copies each column by name into its field through the inherited setters, reading
	 * CACHE_HIT_RATIO as an int.
	 */
	protected  void setFields(DBConnection con,DBResultSet DBrs) throws SQLException {
    
      setId(DBrs.getInt("ID"));
      
      setType(DBrs.getString("TYPE"));
      
      setName(DBrs.getString("NAME"));
      
      setCacheHitRatio(DBrs.getInt("CACHE_HIT_RATIO"));
      
      setDescription(DBrs.getString("DESCRIPTION"));
      
	}
    	 
}
