/*
 * Maps rows of the T_VIEW_HOST2PORT_TEMP2 table to objects holding a port id, a host URL and a
 * host id, and inserts, updates, deletes and reads them through DBQueryAssistant. Instance methods
 * build their column maps from the object's own fields into the inherited htColsAndValues and
 * htWhereClause maps, and clear those maps first on every call. The static methods pass
 * caller-supplied maps straight to DBQueryAssistant. The nested cursor walks a query result and
 * fills objects through setFields. No key columns are defined, so every call path that builds its
 * own where-clause ends with an empty map and throws.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewHost2portTemp2Table;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Host2portTemp2 extends TViewHost2portTemp2Table {
	
/**
 * Cursor over T_VIEW_HOST2PORT_TEMP2 rows matching the given where-clause map, limited to the
 * given columns; it turns the current row of the inherited result set into an object.
 */
public static class Host2portTemp2Cursor extends DBCursor {
        
        /**
         * Single instance that getAttributes overwrites on each call, so a reference returned
         * earlier changes when the cursor reads the next row.
         */
        private Host2portTemp2 element = new Host2portTemp2();
        private DBConnection con;
        
        public Host2portTemp2Cursor(DBConnection con,
                                    Hashtable htWhereClause,
                                    Vector columns) throws SQLException {
            super("T_VIEW_HOST2PORT_TEMP2",con, htWhereClause, columns);
            this.con = con;
        }
        
        /**
         * Builds a fresh object from the current row on each call, so results stay independent;
         * returns null when the cursor holds no result set.
         */
        public Host2portTemp2 getObject() throws SQLException {
            Host2portTemp2 el = null;
            if (DBrs != null) {
                el = new Host2portTemp2();
                el.setFields(con, DBrs);                                
            }
            return el;
        }
         
        /**
         * Refills the shared element instead of allocating a new one; callers must copy values
         * they need before reading the next row.
         */
        public Host2portTemp2 getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }
 
    
    /**
     * Factory for the cursor; the connection is kept by the cursor and reused by setFields for
     * each row.
     */
    public static Host2portTemp2Cursor getCursor(DBConnection con,
                                          Hashtable htWhereClause,
                                          Vector columns) throws SQLException
    {
        return new Host2portTemp2Cursor(con, htWhereClause,  columns);
    } 	
    
	
	//Default constructor.
    public  Host2portTemp2() {
        clear();
    }
    
    /**
     * clear() runs first so that any field not given here keeps its unset value before the three
     * given values are assigned.
     */
    public  Host2portTemp2(int PortId,String HostUrl,int HostId){
        clear();
        m_PortId = PortId;
        m_HostUrl = HostUrl;
        m_HostId = HostId;
        
    }
    //No primary key defined for this table in the schema database
    private void setNonKeyValues (Hashtable htColsAndValues)
        {
            if (m_PortId != Integer.MIN_VALUE)
                {
                    htColsAndValues.put (getColumnInfo ("PORT_ID"), String.valueOf (m_PortId));
                }
            if (m_HostUrl != DBConstants.INVALID_STRING_VALUE)
                {
                    htColsAndValues.put (getColumnInfo ("HOST_URL"), m_HostUrl);
                }
            if (m_HostId != Integer.MIN_VALUE)
                {
                    htColsAndValues.put (getColumnInfo ("HOST_ID"), String.valueOf (m_HostId));
                }
        }
    
    /**
     * Rebuilds the column map from the current fields and inserts one row; fields still at their
     * unset values are left out of the insert.
     */
    public boolean insert(DBConnection con)  throws SQLException {
        htColsAndValues.clear( );
        setNonKeyValues (htColsAndValues);
        return DBQueryAssistant.performInsert("T_VIEW_HOST2PORT_TEMP2",con, htColsAndValues);
    }
    
	/**
	 * Inserts the caller's column map as given, with no key check, because the table defines no
	 * key columns; a null connection or map throws before any database call.
	 */
	public boolean insert(DBConnection con,    Hashtable htinput) throws SQLException {
		if(con != null && htinput != null)
        {
            return DBQueryAssistant.performInsert("T_VIEW_HOST2PORT_TEMP2",con, htinput);
        }		
        else
		{
		              throw new SQLException("ERROR invalid input");
		}	
	}
    
    /**
     * The where-clause is cleared and no key column is ever added, so the size check always throws
     * before performUpdate; use the static update with an explicit where-clause instead.
     */
    public int update(DBConnection con) throws SQLException {
        htColsAndValues.clear( );
        htWhereClause.clear();
        setNonKeyValues (htColsAndValues);
        if (htWhereClause.size() == 0) {      
			    throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
        return DBQueryAssistant.performUpdate("T_VIEW_HOST2PORT_TEMP2",con , htColsAndValues, htWhereClause);
    }
    
	/**
	 * Clears the where-clause and adds no keys, so after the null checks this always throws; the
	 * static update overload is the path that can change rows.
	 */
	public int update(DBConnection con,     Hashtable htinput) throws SQLException {
		if(con != null && htinput != null)
        {
			htWhereClause.clear();

        
			if (htWhereClause.size() == 0) {

				throw new SQLException("Method does not work as no primary keys are specified for this table");

			}
			return DBQueryAssistant.performUpdate("T_VIEW_HOST2PORT_TEMP2",con, htinput, htWhereClause);
		}
		else
		{
            throw new SQLException("ERROR invalid input");
		}	
	}
	
    /**
     * With no key columns the where-clause stays empty and this always throws; deletes takes an
     * explicit where-clause instead.
     */
    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();
        if (htWhereClause.size() == 0) {      
			    throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
        return DBQueryAssistant.performDelete("T_VIEW_HOST2PORT_TEMP2", con, htWhereClause);
    }
	/**
	 * The htinput map is only null-checked; the empty where-clause makes this throw just like
	 * delete(con).
	 */
	public int delete(DBConnection con,   Hashtable htinput) throws SQLException {
		if(con != null && htinput != null)
        {

			htWhereClause.clear();

        
			if (htWhereClause.size() == 0) {
                        
				throw new SQLException("Method does not work as no primary keys are specified for this table");

			}
			return DBQueryAssistant.performDelete("T_VIEW_HOST2PORT_TEMP2",con, htWhereClause);
		}
		else
		{
            throw new SQLException("ERROR invalid input");
		}	
	}
    
    /**
     * With no key columns the empty where-clause makes this throw before any query runs; getCursor
     * with a where-clause map is the way to read rows.
     */
    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_HOST2PORT_TEMP2",con, htWhereClause, null);
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // DBrs is still null here when performRetrieve itself failed, so this check avoids a
            // NullPointerException that would hide the original exception.
            if(DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return res; 
    }
    /**
     * Builds a new, empty local where-clause and adds no keys, so after the null checks this
     * always throws.
     */
    public static Host2portTemp2 retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if(con != null && htinput != null)
        {
			Hashtable htWhereClause = new Hashtable();
                  Host2portTemp2 el = null;
    
    
			if (htWhereClause.size() == 0) {

				throw new SQLException("Method does not work as no primary keys are specified for this table");

			}
            DBResultSet DBrs = null;
			try {

				DBrs = DBQueryAssistant.performRetrieve("T_VIEW_HOST2PORT_TEMP2",con, htWhereClause, null);
				if (DBrs.next()) {
					el = new Host2portTemp2();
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
	 * Updates every row matching the caller's where-clause with the caller's column values; both
	 * maps go to DBQueryAssistant unchanged.
	 */
	public static int  update(DBConnection con,  Hashtable htinput,   Hashtable htWhereClause) throws SQLException {
		if(con != null && htinput != null && htWhereClause != null)
        {
         
			return DBQueryAssistant.performUpdate("T_VIEW_HOST2PORT_TEMP2",con, htinput, htWhereClause);
		}
	
		else
		{

			throw new SQLException("ERROR invalid input");
		}	
	}
    
	/**
	 * Deletes every row matching the caller's where-clause; an empty but non-null map passes the
	 * null check and is handed on as is.
	 */
	public static int  deletes(DBConnection con,  Hashtable htWhereClause) throws SQLException {
		if(con != null && htWhereClause != null)
        {
           
			return DBQueryAssistant.performDelete("T_VIEW_HOST2PORT_TEMP2",con , htWhereClause);
		}
		
		else
		{

			throw new SQLException("ERROR invalid input");
		}	
	}	
	
	/**
	 * Reads the three columns of the current result row by name into the fields through their
	 * setters.
	 */
	protected void setFields (DBConnection con, DBResultSet DBrs) throws SQLException
    {
    	setPortId ( DBrs. getInt("PORT_ID"));  
    	setHostUrl ( DBrs. getString("HOST_URL"));  
    	setHostId ( DBrs. getInt("HOST_ID"));  
   }
}
