/*
 * Maps rows of the T_RES_STAR_BACKEND_RAID_TYPE table to objects that hold an int ID key, a TYPE
 * string and a short WEIGHTED_IO value, and writes those objects back. Instance methods clear the
 * shared htColsAndValues and htWhereClause maps, fill them from the inherited m_ fields and pass
 * them to DBQueryAssistant. The Hashtable overloads instead take caller-built maps keyed by
 * getColumnInfo results. The nested cursor walks a filtered query and turns the current row into
 * an object through setFields, which both retrieve methods also use to fill their results.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResStarBackendRaidTypeTable;

import java.sql.SQLException;
import java.util.Hashtable;

public class StarBackendRaidType extends TResStarBackendRaidTypeTable {

	/**
	 * Wraps a DBCursor over this table; both accessors read whichever row the inherited DBrs
	 * result set points at and return null when DBrs is null.
	 */
	public static class StarBackendRaidTypeCursor extends DBCursor { 
		
		/**
		 * Reused by getAttributes for every row, so its fields are overwritten on each call.
		 */
		private StarBackendRaidType element = new StarBackendRaidType();
		
		private DBConnection con = null;
		
		public StarBackendRaidTypeCursor(DBConnection con, Hashtable htWhereClause,
				java.util.Vector columns) throws SQLException {
			super("T_RES_STAR_BACKEND_RAID_TYPE", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a fresh object on each call, so results can be kept across rows, unlike
		 * getAttributes.
		 */
		public StarBackendRaidType getObject() throws SQLException {
			StarBackendRaidType el=null;
			if(DBrs != null) {
			  el = new StarBackendRaidType();
			  el.setFields(con,DBrs);
			}
			return el;
		}

		/**
		 * Returns the same element instance every time, so a caller still holding the previous
		 * result sees it change when the next row is read.
		 */
		public StarBackendRaidType getAttributes() throws SQLException {
			if(DBrs != null) {
				element.setFields(con,DBrs);
			    return element;
	        } else {
	        	return null;
	        }
		
		}
				  
	}

	public static StarBackendRaidTypeCursor getCursor(DBConnection con, Hashtable htWhereClause,
		java.util.Vector columns) throws SQLException {
		  return (new StarBackendRaidTypeCursor(con, htWhereClause, columns));
	}
	
	public StarBackendRaidType() {
	  clear();
	}
	
	public StarBackendRaidType(int Id, String Type, short WeightedIo) { 
	  clear();
	  m_Id = Id;
	  m_Type = Type; 
	  m_WeightedIo = WeightedIo; 
	}

	/**
	 * Adds only fields that differ from their unset markers: a string must not be the
	 * DBConstants.INVALID_STRING_VALUE reference itself, and WEIGHTED_IO must not be -32768, the
	 * smallest short; numbers are stored as strings. For example, Type "X" and WeightedIo 5 give
	 * TYPE→"X" and WEIGHTED_IO→"5", while WeightedIo -32768 leaves that column out.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
      if(m_Type != DBConstants.INVALID_STRING_VALUE) { 
		htColsAndValues.put(getColumnInfo("TYPE"), 
		m_Type);
	  }
      if(m_WeightedIo != -32768) { 
		htColsAndValues.put(getColumnInfo("WEIGHTED_IO"), 
		String.valueOf(m_WeightedIo));
	  }	
	}
	
	/**
	 * Clears the shared map first so columns from an earlier call cannot leak in; an ID of
	 * Integer.MIN_VALUE throws before any database call, otherwise ID 7 is stored as "7".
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
	  "T_RES_STAR_BACKEND_RAID_TYPE",con,htColsAndValues);
	}
	
    /**
     * Inserts htinput exactly as given, requiring only a non-null value under the ID column key;
     * other entries are not checked.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
    	if(con != null && htinput != null){ 
    		if(htinput.get(getColumnInfo("ID")) != null) {
				return DBQueryAssistant.performInsert("T_RES_STAR_BACKEND_RAID_TYPE",con, htinput);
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
	 * ID alone forms the where clause and the set non-key fields become the new values; the row
	 * count comes from performUpdate.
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
	  "T_RES_STAR_BACKEND_RAID_TYPE",con,htColsAndValues,htWhereClause);
	}
	
    /**
     * htinput serves as the new column values, its ID entry included, while that same ID value is
     * copied into the where clause.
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
				return DBQueryAssistant.performUpdate("T_RES_STAR_BACKEND_RAID_TYPE",con, htinput,htWhereClause);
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
     * Removes the single row matching m_Id and returns the count performDelete reports.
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
	  "T_RES_STAR_BACKEND_RAID_TYPE",con,htWhereClause);
	}
	
    /**
     * Only the ID entry of htinput reaches the where clause; every other entry is ignored.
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
			return DBQueryAssistant.performDelete("T_RES_STAR_BACKEND_RAID_TYPE",con, htWhereClause);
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
     * Copies the first matching row into this object and returns true, or leaves the fields
     * untouched and returns false when nothing matches.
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
		"T_RES_STAR_BACKEND_RAID_TYPE",con,htWhereClause,null);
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
     * Being static, it builds a local where clause instead of using the instance map, and returns
     * null when no row has the given ID.
     */
    public static StarBackendRaidType retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
    	if(con != null && htinput != null){ 
    	  Hashtable htWhereClause = new Hashtable();
    	  StarBackendRaidType el=null;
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
			"T_RES_STAR_BACKEND_RAID_TYPE",con, htWhereClause,null);
		    if(DBrs.next()) {
			  el = new StarBackendRaidType();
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
	 * Passes a caller-built where clause straight through, so one call may change any number of
	 * rows.
	 */
	public static int update(DBConnection con,Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		if(con != null && htinput != null && htWhereClause != null) {
			return DBQueryAssistant.performUpdate("T_RES_STAR_BACKEND_RAID_TYPE", con,htinput, htWhereClause);
		}
        else{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * The caller's where clause alone decides which rows are removed.
	 */
	public static int deletes(DBConnection con,Hashtable htWhereClause)	throws SQLException {
	    if(con != null && htWhereClause != null) {
			return DBQueryAssistant.performDelete("T_RES_STAR_BACKEND_RAID_TYPE", con, htWhereClause);
	    }	
		else { 
			throw new SQLException("ERROR invalid input");
		}
	}
	
	/**
	 * Reads columns by name; WEIGHTED_IO is read as a short to match the field it fills.
	 */
	protected  void setFields(DBConnection con,DBResultSet DBrs) throws SQLException {
    
      setId(DBrs.getInt("ID"));
      
      setType(DBrs.getString("TYPE"));
      
      setWeightedIo(DBrs.getShort("WEIGHTED_IO"));
      
	}
    	 
}
