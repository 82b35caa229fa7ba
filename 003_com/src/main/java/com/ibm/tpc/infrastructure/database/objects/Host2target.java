/*
 * Maps rows of the T_RES_HOST2TARGET table to objects whose HOST_ID, SSID and TARGET_ID columns
 * form the key, with HOST2TARGET_ID and UPDATE_TIMESTAMP as the other columns. Instance methods
 * turn the object's fields into the inherited htColsAndValues and htWhereClause maps, clearing
 * them first on each call, and then call DBQueryAssistant for insert, update, delete or retrieve.
 * Overloads taking an htinput map check that map for the three key columns and build the
 * where-clause from it. The static update and deletes hand caller maps over unchanged. The nested
 * cursor turns query rows into objects through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResHost2targetTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class Host2target extends TResHost2targetTable {
	
/**
 * Cursor over T_RES_HOST2TARGET rows matching the where-clause map, returning the current row of
 * the inherited result set as an object.
 */
public static class Host2targetCursor extends DBCursor {
        
        /**
         * Reused by getAttributes on each row, so returned references are overwritten as the
         * cursor moves on.
         */
        private Host2target element = new Host2target();
        private DBConnection con;
        
        public Host2targetCursor(DBConnection con,
                                    Hashtable htWhereClause,
                                    Vector columns) throws SQLException {
            super("T_RES_HOST2TARGET",con, htWhereClause, columns);
            this.con = con;
        }
        
        /**
         * Allocates a new object per call, so each result stays independent of later rows; returns
         * null when there is no result set.
         */
        public Host2target getObject() throws SQLException {
            Host2target el = null;
            if (DBrs != null) {
                el = new Host2target();
                el.setFields(con, DBrs);                                
            }
            return el;
        }
         
        /**
         * Overwrites and returns the shared element; copy its values before reading the next row
         * if they must be kept.
         */
        public Host2target getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }
 
    
    /**
     * Factory for the cursor; the connection stays with the cursor for later setFields calls.
     */
    public static Host2targetCursor getCursor(DBConnection con,
                                          Hashtable htWhereClause,
                                          Vector columns) throws SQLException
    {
        return new Host2targetCursor(con, htWhereClause,  columns);
    } 	
    
	
	//Default constructor.
    public  Host2target() {
        clear();
    }
    
    /**
     * Fields are cleared first and the five given values assigned afterwards, so the object holds
     * exactly these values.
     */
    public  Host2target(int Host2targetId,int HostId,int Ssid,int TargetId,Timestamp UpdateTimestamp){
        clear();
        m_Host2targetId = Host2targetId;
        m_HostId = HostId;
        m_Ssid = Ssid;
        m_TargetId = TargetId;
        m_UpdateTimestamp = UpdateTimestamp;
        
    }
    /**
     * Adds only HOST2TARGET_ID and UPDATE_TIMESTAMP, the non-key columns; the three key columns
     * are added by each caller into the map that caller needs.
     */
    private void setNonKeyValues (Hashtable htColsAndValues)
        {
            if (m_Host2targetId != Integer.MIN_VALUE)
                {
                    htColsAndValues.put (getColumnInfo ("HOST2TARGET_ID"), String.valueOf (m_Host2targetId));
                }
            // A timestamp still at its unset value is skipped, so update leaves that column
            // unchanged and insert leaves it out.
            if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
                {
                    htColsAndValues.put (getColumnInfo ("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
                }
        }
    
    /**
     * Key fields are checked in the order HOST_ID, SSID, TARGET_ID, and the first one still at
     * Integer.MIN_VALUE throws before any row is sent. With HostId 3, Ssid 8 and TargetId 12 the
     * map holds those three as strings, plus HOST2TARGET_ID and UPDATE_TIMESTAMP when they are
     * set.
     */
    public boolean insert(DBConnection con)  throws SQLException {
        htColsAndValues.clear( );
                                                                                               if (m_HostId == Integer.MIN_VALUE) {
                throw new SQLException("ERROR: key HOST_ID not found");
            }
            htColsAndValues.put(getColumnInfo("HOST_ID"), String.valueOf(m_HostId));                                                                                                if (m_Ssid == Integer.MIN_VALUE) {
                throw new SQLException("ERROR: key SSID not found");
            }
            htColsAndValues.put(getColumnInfo("SSID"), String.valueOf(m_Ssid));                                                                                                if (m_TargetId == Integer.MIN_VALUE) {
                throw new SQLException("ERROR: key TARGET_ID not found");
            }
            htColsAndValues.put(getColumnInfo("TARGET_ID"), String.valueOf(m_TargetId));                                                                                            setNonKeyValues (htColsAndValues);
                    
        return DBQueryAssistant.performInsert("T_RES_HOST2TARGET",con, htColsAndValues);
    }
    
	/**
	 * Only checks that the caller's map has all three key columns; every column in the map, key or
	 * not, is inserted as given.
	 */
	public boolean insert(DBConnection con,    Hashtable htinput) throws SQLException {
		if(con != null && htinput != null)
        {
            if(htinput.get( getColumnInfo("HOST_ID") ) == null)
            {
                throw new SQLException(" ERROR: key HOST_ID not found");
            }
            if(htinput.get( getColumnInfo("SSID") ) == null)
            {
                throw new SQLException(" ERROR: key SSID not found");
            }
            if(htinput.get( getColumnInfo("TARGET_ID") ) == null)
            {
                throw new SQLException(" ERROR: key TARGET_ID not found");
            }
            return DBQueryAssistant.performInsert("T_RES_HOST2TARGET",con, htinput);
        }		
        else
		{
		              throw new SQLException("ERROR invalid input");
		}	
	}
    
    /**
     * Key fields go to the where-clause and non-key fields to the set values, so this changes at
     * most HOST2TARGET_ID and UPDATE_TIMESTAMP of the row with the matching key. A missing key
     * throws before any database call.
     */
    public int update(DBConnection con) throws SQLException {
        htColsAndValues.clear( );
        htWhereClause.clear();
                                                                                                if (m_HostId == Integer.MIN_VALUE) {
                throw new SQLException("ERROR: key HOST_ID not found");
            }
            htWhereClause.put(getColumnInfo("HOST_ID"), String.valueOf(m_HostId));
                                                                                                if (m_Ssid == Integer.MIN_VALUE) {
                throw new SQLException("ERROR: key SSID not found");
            }
            htWhereClause.put(getColumnInfo("SSID"), String.valueOf(m_Ssid));
                                                                                                if (m_TargetId == Integer.MIN_VALUE) {
                throw new SQLException("ERROR: key TARGET_ID not found");
            }
            htWhereClause.put(getColumnInfo("TARGET_ID"), String.valueOf(m_TargetId));
                                           setNonKeyValues (htColsAndValues);
                                          if (htWhereClause.size() == 0) {      
			    throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
        return DBQueryAssistant.performUpdate("T_RES_HOST2TARGET",con , htColsAndValues, htWhereClause);
    }
    
	/**
	 * Takes the three key values from htinput into the where-clause but still passes all of
	 * htinput as set values, so the key columns are also written back with the same values.
	 */
	public int update(DBConnection con,     Hashtable htinput) throws SQLException {
		if(con != null && htinput != null)
        {
			htWhereClause.clear();

        
                                                                                             if( htinput.get( getColumnInfo("HOST_ID") ) == null)
                                           {
                                               throw new SQLException(" ERROR: key HOST_ID not found");
                                           }
                                            htWhereClause.put(getColumnInfo("HOST_ID"), htinput.get(getColumnInfo("HOST_ID")));
                                                                                             if( htinput.get( getColumnInfo("SSID") ) == null)
                                           {
                                               throw new SQLException(" ERROR: key SSID not found");
                                           }
                                            htWhereClause.put(getColumnInfo("SSID"), htinput.get(getColumnInfo("SSID")));
                                                                                             if( htinput.get( getColumnInfo("TARGET_ID") ) == null)
                                           {
                                               throw new SQLException(" ERROR: key TARGET_ID not found");
                                           }
                                            htWhereClause.put(getColumnInfo("TARGET_ID"), htinput.get(getColumnInfo("TARGET_ID")));
                                			if (htWhereClause.size() == 0) {

				throw new SQLException("Method does not work as no primary keys are specified for this table");

			}
			return DBQueryAssistant.performUpdate("T_RES_HOST2TARGET",con, htinput, htWhereClause);
		}
		else
		{
            throw new SQLException("ERROR invalid input");
		}	
	}
	
    /**
     * Builds a where-clause from all three key fields and deletes the matching row; any key still
     * unset throws before the delete is sent.
     */
    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();
                                                                                                if (m_HostId == Integer.MIN_VALUE) {
                throw new SQLException("ERROR: key HOST_ID not found");
            }
            htWhereClause.put(getColumnInfo("HOST_ID"), String.valueOf(m_HostId));
                                                                                                if (m_Ssid == Integer.MIN_VALUE) {
                throw new SQLException("ERROR: key SSID not found");
            }
            htWhereClause.put(getColumnInfo("SSID"), String.valueOf(m_Ssid));
                                                                                                if (m_TargetId == Integer.MIN_VALUE) {
                throw new SQLException("ERROR: key TARGET_ID not found");
            }
            htWhereClause.put(getColumnInfo("TARGET_ID"), String.valueOf(m_TargetId));
                                          if (htWhereClause.size() == 0) {      
			    throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
        return DBQueryAssistant.performDelete("T_RES_HOST2TARGET", con, htWhereClause);
    }
	/**
	 * Only the three key columns of htinput are used, to match the row; any other entries in the
	 * map are ignored.
	 */
	public int delete(DBConnection con,   Hashtable htinput) throws SQLException {
		if(con != null && htinput != null)
        {

			htWhereClause.clear();

        
                                                                                             if( htinput.get( getColumnInfo("HOST_ID") ) == null)
                                           {
                                               throw new SQLException(" ERROR: key HOST_ID not found");
                                           }
                                            htWhereClause.put(getColumnInfo("HOST_ID"), htinput.get(getColumnInfo("HOST_ID")));
                                                                                             if( htinput.get( getColumnInfo("SSID") ) == null)
                                           {
                                               throw new SQLException(" ERROR: key SSID not found");
                                           }
                                            htWhereClause.put(getColumnInfo("SSID"), htinput.get(getColumnInfo("SSID")));
                                                                                             if( htinput.get( getColumnInfo("TARGET_ID") ) == null)
                                           {
                                               throw new SQLException(" ERROR: key TARGET_ID not found");
                                           }
                                            htWhereClause.put(getColumnInfo("TARGET_ID"), htinput.get(getColumnInfo("TARGET_ID")));
                                			if (htWhereClause.size() == 0) {
                        
				throw new SQLException("Method does not work as no primary keys are specified for this table");

			}
			return DBQueryAssistant.performDelete("T_RES_HOST2TARGET",con, htWhereClause);
		}
		else
		{
            throw new SQLException("ERROR invalid input");
		}	
	}
    
    /**
     * Fills this object from the row whose three key columns match its fields and returns true;
     * returns false and leaves the fields untouched when no row matches.
     */
    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();
                                                                                                if (m_HostId == Integer.MIN_VALUE) {
                throw new SQLException("ERROR: key HOST_ID not found");
            }
            htWhereClause.put(getColumnInfo("HOST_ID"), String.valueOf(m_HostId));
                                                                                                if (m_Ssid == Integer.MIN_VALUE) {
                throw new SQLException("ERROR: key SSID not found");
            }
            htWhereClause.put(getColumnInfo("SSID"), String.valueOf(m_Ssid));
                                                                                                if (m_TargetId == Integer.MIN_VALUE) {
                throw new SQLException("ERROR: key TARGET_ID not found");
            }
            htWhereClause.put(getColumnInfo("TARGET_ID"), String.valueOf(m_TargetId));
                                          if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_HOST2TARGET",con, htWhereClause, null);
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // DBrs stays null if performRetrieve threw, so this check keeps the statement close
            // from masking that exception; otherwise the statement closes whether or not a row was
            // found.
            if(DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return res; 
    }
    /**
     * Uses a local where-clause so the static method needs no instance, and returns a new object
     * for the first matching row, or null when none matches.
     */
    public static Host2target retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if(con != null && htinput != null)
        {
			Hashtable htWhereClause = new Hashtable();
                  Host2target el = null;
    
    
                                                                                             if( htinput.get( getColumnInfo("HOST_ID") ) == null)
                                           {
                                               throw new SQLException(" ERROR: key HOST_ID not found");
                                           }
                                            htWhereClause.put(getColumnInfo("HOST_ID"), htinput.get(getColumnInfo("HOST_ID")));
                                                                                             if( htinput.get( getColumnInfo("SSID") ) == null)
                                           {
                                               throw new SQLException(" ERROR: key SSID not found");
                                           }
                                            htWhereClause.put(getColumnInfo("SSID"), htinput.get(getColumnInfo("SSID")));
                                                                                             if( htinput.get( getColumnInfo("TARGET_ID") ) == null)
                                           {
                                               throw new SQLException(" ERROR: key TARGET_ID not found");
                                           }
                                            htWhereClause.put(getColumnInfo("TARGET_ID"), htinput.get(getColumnInfo("TARGET_ID")));
                                			if (htWhereClause.size() == 0) {

				throw new SQLException("Method does not work as no primary keys are specified for this table");

			}
            DBResultSet DBrs = null;
			try {

				DBrs = DBQueryAssistant.performRetrieve("T_RES_HOST2TARGET",con, htWhereClause, null);
				if (DBrs.next()) {
					el = new Host2target();
					el.setFields(con, DBrs);
				}
			} finally {

				if(DBrs != null) {
					DBrs.getStatement().close();
				}
			}	
			return el ;
		}

		else
		{

			throw new SQLException("ERROR invalid input");
		}	
	}
    
	/**
	 * Sends both caller maps unchanged; all rows matching the where-clause are updated, and no key
	 * columns are required.
	 */
	public static int  update(DBConnection con,  Hashtable htinput,   Hashtable htWhereClause) throws SQLException {
		if(con != null && htinput != null && htWhereClause != null)
        {
         
			return DBQueryAssistant.performUpdate("T_RES_HOST2TARGET",con, htinput, htWhereClause);
		}
	
		else
		{

			throw new SQLException("ERROR invalid input");
		}	
	}
    
	/**
	 * Deletes every row matching the caller's where-clause; the map is only null-checked, so its
	 * content decides how many rows go.
	 */
	public static int  deletes(DBConnection con,  Hashtable htWhereClause) throws SQLException {
		if(con != null && htWhereClause != null)
        {
           
			return DBQueryAssistant.performDelete("T_RES_HOST2TARGET",con , htWhereClause);
		}
		
		else
		{

			throw new SQLException("ERROR invalid input");
		}	
	}	
	
	/**
	 * Reads all five columns of the current row by name into the fields through their setters,
	 * keys included.
	 */
	protected void setFields (DBConnection con, DBResultSet DBrs) throws SQLException
    {
    	setHost2targetId ( DBrs. getInt("HOST2TARGET_ID"));  
    	setHostId ( DBrs. getInt("HOST_ID"));  
    	setSsid ( DBrs. getInt("SSID"));  
    	setTargetId ( DBrs. getInt("TARGET_ID"));  
    	setUpdateTimestamp ( DBrs. getTimestamp("UPDATE_TIMESTAMP"));  
   }
}
