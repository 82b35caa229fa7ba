/*
 * Maps one row of T_PRF_VDISK_STAR, keyed by TIME_ID and ELEMENT_ID, onto an object and runs
 * delete, insert, retrieve and update for it through DBQueryAssistant. Instance methods build
 * their WHERE and value maps from fields inherited from TPrfVdiskStarTable. A field equal to
 * Integer.MIN_VALUE counts as not set. Overloads that take a map use the caller's map instead. The
 * static methods use caller maps only and change no instance state. Rows read back by retrieve or
 * by the nested cursor all pass through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfVdiskStarTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>Description: PrfVdiskStar purpose is an interface for table T_PRF_VDISK_STAR</p>
 */
public class PrfVdiskStar extends TPrfVdiskStarTable {

    /**
     * Walks the rows matched by a caller WHERE map and column list. It turns the current row of
     * the inherited DBrs result into PrfVdiskStar objects.
     */
    public static class PrfVdiskStarCursor extends DBCursor
    {
    	/**
    	 * One holder reused by getAttributes, so every call overwrites this same object.
    	 */
    	private PrfVdiskStar element = new PrfVdiskStar();
    	private DBConnection con;

    	public PrfVdiskStarCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException 
    	{
          super("T_PRF_VDISK_STAR", con, htWhereClause, columns);
          this.con = con;
    	}

    	/**
    	 * Returns a new object filled from the current row, or null when the cursor has no result
    	 * set. Objects returned earlier keep their values as the cursor moves on.
    	 */
    	public PrfVdiskStar getObject() throws SQLException 
    	{
    		PrfVdiskStar el = null;
       	if ( DBrs != null)
       	{
       		el = new PrfVdiskStar();
       		el.setFields(con, DBrs);
       	}
       	return el;
    	}

    	/**
    	 * Refills the one shared element and returns it. A reference kept from an earlier call
    	 * therefore shows the newest row. Use getObject when each row must be kept.
    	 */
    	public PrfVdiskStar getAttributes() throws SQLException 
    	{
       	if ( DBrs != null)
       	{
       		element.setFields(con, DBrs);
       		return element;
       	}
       	else
       		return null;
       }
    }
    
    /**
     * The WHERE map and column vector go unchanged to the DBCursor constructor for
     * T_PRF_VDISK_STAR.
     */
    public static PrfVdiskStarCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException 
    {
    	return new PrfVdiskStarCursor(con, htWhereClause, columns);
    }

    public PrfVdiskStar() 
	{
		clear();
	}
    
	/**
	 * clear() runs before the given values are stored. Passing Integer.MIN_VALUE for a non-key
	 * value makes insert and update leave that column out.
	 */
	public PrfVdiskStar(  int TimeId, int ElementId, int ReadIoExceed, int WriteIoExceed, int ReadETimeExceed, int WriteETimeExceed, int ReadHitsExceed, double BeMaxReadIo ) 
	{
		clear();
		m_TimeId = TimeId;
		m_ElementId = ElementId;
		m_ReadIoExceed = ReadIoExceed;
		m_WriteIoExceed = WriteIoExceed;
		m_ReadETimeExceed = ReadETimeExceed;
		m_WriteETimeExceed = WriteETimeExceed;
		m_ReadHitsExceed = ReadHitsExceed;
		m_BeMaxReadIo = BeMaxReadIo;
	}
	
	/**
	 * Adds each non-key column whose field differs from its marker value, as a string. For
	 * example, with ReadIoExceed 5 and WriteIoExceed equal to Integer.MIN_VALUE, READ_IO_EXCEED
	 * maps to "5" and WRITE_IO_EXCEED is not written.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if (m_ReadIoExceed  != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_IO_EXCEED"),  String.valueOf(m_ReadIoExceed)) ;
		if (m_WriteIoExceed  != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_IO_EXCEED"),  String.valueOf(m_WriteIoExceed)) ;
		if (m_ReadETimeExceed  != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_E_TIME_EXCEED"),  String.valueOf(m_ReadETimeExceed)) ;
		if (m_WriteETimeExceed  != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_E_TIME_EXCEED"),  String.valueOf(m_WriteETimeExceed)) ;
		if (m_ReadHitsExceed  != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_HITS_EXCEED"),  String.valueOf(m_ReadHitsExceed)) ;
		// The double column is compared with Double.MIN_VALUE, not Integer.MIN_VALUE.
		// String.valueOf writes it in Java double form, such as "12.5".
		if (m_BeMaxReadIo != Double.MIN_VALUE) htColsAndValues.put(getColumnInfo("BE_MAX_READ_IO"),  String.valueOf(m_BeMaxReadIo)) ;
	}
	

	/**
	 * An unset key throws before any SQL runs, so this delete never falls back to one key or to no
	 * key. Returns the count from performDelete.
	 */
	public int delete(DBConnection con) throws SQLException 
	{
		// The WHERE map is an inherited field reused across calls. It is emptied first so keys
		// from an earlier call do not leak into this one.
		htWhereClause.clear();

		if (m_TimeId  == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		else htWhereClause.put(getColumnInfo("TIME_ID"),  String.valueOf(m_TimeId)) ;                           
		if (m_ElementId  == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
		else htWhereClause.put(getColumnInfo("ELEMENT_ID"),  String.valueOf(m_ElementId)) ;                           

		if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		else
			return DBQueryAssistant.performDelete("T_PRF_VDISK_STAR", con, htWhereClause);
	}


	/**
	 * Reads both keys from the caller map and copies their values unconverted. A missing key
	 * throws.
	 */
	public int delete(DBConnection con, Hashtable htValues) throws SQLException 
	{
		if (con==null || htValues==null)
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

		if (htValues.get(getColumnInfo("TIME_ID"))  == null) throw new SQLException(" ERROR: key TIME_ID not found");
		else htWhereClause.put(getColumnInfo("TIME_ID"), htValues.get(getColumnInfo("TIME_ID"))) ;                           
		if (htValues.get(getColumnInfo("ELEMENT_ID"))  == null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
		else htWhereClause.put(getColumnInfo("ELEMENT_ID"), htValues.get(getColumnInfo("ELEMENT_ID"))) ;                           

		if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		else
			return DBQueryAssistant.performDelete("T_PRF_VDISK_STAR", con, htWhereClause);
	}

	/**
	 * No key check is made, so a map holding only TIME_ID deletes the rows for every element at
	 * that time.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException 
	{
		if (con==null || htWhereClause==null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performDelete("T_PRF_VDISK_STAR", con, htWhereClause);
	}


	/**
	 * Both keys are required. Non-key columns are added only when set, so unset columns are left
	 * out of the insert.
	 */
	public boolean insert(DBConnection con) throws SQLException 
	{
		boolean res;

		htColsAndValues.clear();

		if (m_TimeId  == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		else htColsAndValues.put(getColumnInfo("TIME_ID"),  String.valueOf(m_TimeId)) ;                           
		if (m_ElementId  == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
		else htColsAndValues.put(getColumnInfo("ELEMENT_ID"),  String.valueOf(m_ElementId)) ;                           

		setNonKeyValues(htColsAndValues);
		
		res = DBQueryAssistant.performInsert("T_PRF_VDISK_STAR", con, htColsAndValues);

		return res;
	}

	/**
	 * Checks that both keys are present but does not clear or add to the caller map. The map is
	 * sent as the full column set, and this object's fields are ignored.
	 */
	public boolean insert(DBConnection con, Hashtable htColsAndValues) throws SQLException 
	{
		if (con==null || htColsAndValues==null)
			throw new SQLException("ERROR invalid input");

		boolean res;

		if (htColsAndValues.get(getColumnInfo("TIME_ID"))  == null) throw new SQLException(" ERROR: key TIME_ID not found");
		if (htColsAndValues.get(getColumnInfo("ELEMENT_ID"))  == null) throw new SQLException(" ERROR: key ELEMENT_ID not found");

		res = DBQueryAssistant.performInsert("T_PRF_VDISK_STAR", con, htColsAndValues);

		return res;
	}

	/**
	 * On a match, loads the row into this object's fields and returns true. With no match it
	 * returns false and leaves the fields as they were.
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();

		if (m_TimeId  == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		else htWhereClause.put(getColumnInfo("TIME_ID"),  String.valueOf(m_TimeId)) ;                           
		if (m_ElementId  == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
		else htWhereClause.put(getColumnInfo("ELEMENT_ID"),  String.valueOf(m_ElementId)) ;                           

		if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		else
		{
			DBResultSet DBrs=null;

			boolean res=false;
			try
			{
				DBrs = DBQueryAssistant.performRetrieve("T_PRF_VDISK_STAR", con, htWhereClause, null);

				if (DBrs.next() ) 
				{
					setFields(con, DBrs);
					res = true;
				}
			}
			finally
			{
				// Closing in finally releases the statement even when next or setFields throws.
				if (DBrs != null) DBrs.getStatement().close(); 
			}

			return res;
		}
	}

	/**
	 * Builds a local WHERE map from the caller's key values, so no instance state changes. Returns
	 * a new object for the first matching row, or null when none matches.
	 */
	public static PrfVdiskStar retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con==null || htinput==null)
			throw new SQLException("ERROR invalid input");

		Hashtable htWhereClause = new Hashtable();

		PrfVdiskStar el=null;
		if (htinput.get(getColumnInfo("TIME_ID"))  == null) throw new SQLException(" ERROR: key TIME_ID not found");
		else htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID"))) ;                           
		if (htinput.get(getColumnInfo("ELEMENT_ID"))  == null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
		else htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID"))) ;                           

		if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		else
		{
			DBResultSet DBrs=null;

			try
			{
				DBrs = DBQueryAssistant.performRetrieve("T_PRF_VDISK_STAR", con, htWhereClause, null);

				if (DBrs.next() ) 
				{
					el = new PrfVdiskStar();
					el.setFields(con, DBrs);
				}
			}
			finally
			{
				if (DBrs != null) DBrs.getStatement().close(); 
			}
			return el;
		}
	}



	/**
	 * Copies every column of the current row, keys included, into the fields through their
	 * setters.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		setTimeId(DBrs.getInt("TIME_ID")) ;  
		setElementId(DBrs.getInt("ELEMENT_ID")) ;  
		setReadIoExceed(DBrs.getInt("READ_IO_EXCEED")) ;  
		setWriteIoExceed(DBrs.getInt("WRITE_IO_EXCEED")) ;  
		setReadETimeExceed(DBrs.getInt("READ_E_TIME_EXCEED")) ;  
		setWriteETimeExceed(DBrs.getInt("WRITE_E_TIME_EXCEED")) ;  
		setReadHitsExceed(DBrs.getInt("READ_HITS_EXCEED")) ;  
		setBeMaxReadIo(DBrs.getDouble("BE_MAX_READ_IO")) ;  
	}
	
	/**
	 * Keys go only into the WHERE map, and set non-key fields go into the values. For example,
	 * TimeId 7, ElementId 42 and ReadHitsExceed 3 set READ_HITS_EXCEED to "3" where TIME_ID is "7"
	 * and ELEMENT_ID is "42".
	 */
	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_TimeId  == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		else htWhereClause.put(getColumnInfo("TIME_ID"),  String.valueOf(m_TimeId)) ;                           
		if (m_ElementId  == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
		else htWhereClause.put(getColumnInfo("ELEMENT_ID"),  String.valueOf(m_ElementId)) ;                           

		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		else
			return DBQueryAssistant.performUpdate("T_PRF_VDISK_STAR", con, htColsAndValues,  htWhereClause);
	}
	

	
	/**
	 * The key values come from the caller map, and that same map is then passed as the values, so
	 * the keys appear in both maps. The parameter hides the inherited value map, which stays
	 * untouched.
	 */
	public int update(DBConnection con, Hashtable htColsAndValues) throws SQLException
	{
		if (con==null || htColsAndValues==null)
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

		if (htColsAndValues.get(getColumnInfo("TIME_ID"))  == null) throw new SQLException(" ERROR: key TIME_ID not found");
		else htWhereClause.put(getColumnInfo("TIME_ID"), htColsAndValues.get(getColumnInfo("TIME_ID"))) ;                           
		if (htColsAndValues.get(getColumnInfo("ELEMENT_ID"))  == null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
		else htWhereClause.put(getColumnInfo("ELEMENT_ID"), htColsAndValues.get(getColumnInfo("ELEMENT_ID"))) ;                           

		if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		else
			return DBQueryAssistant.performUpdate("T_PRF_VDISK_STAR", con, htColsAndValues,  htWhereClause);
	}


	/**
	 * Both caller maps go straight to performUpdate with no key check, so the WHERE map alone
	 * decides which rows change.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause ) throws SQLException
	{
		if (con==null || htinput==null || htWhereClause==null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performUpdate("T_PRF_VDISK_STAR", con, htinput, htWhereClause);
	}



}
