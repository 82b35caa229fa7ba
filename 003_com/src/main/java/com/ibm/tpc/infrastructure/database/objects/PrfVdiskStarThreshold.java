/*
 * Maps one row of T_PRF_VDISK_STAR_THRESHOLD, keyed by TIME_ID alone, onto an object and runs
 * delete, insert, retrieve and update for it through DBQueryAssistant. Instance methods build
 * their WHERE and value maps from inherited fields, and a field equal to Integer.MIN_VALUE counts
 * as not set. Overloads that take a map use the caller's map instead. Static methods change no
 * instance state. Rows read by retrieve or by the nested cursor all pass through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfVdiskStarThresholdTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>Description: PrfVdiskStarThreshold purpose is an interface for table T_PRF_VDISK_STAR_THRESHOLD</p>
 */
public class PrfVdiskStarThreshold extends TPrfVdiskStarThresholdTable {

    /**
     * Walks the rows matched by a caller WHERE map and column list, turning the current row of the
     * inherited DBrs result into PrfVdiskStarThreshold objects.
     */
    public static class PrfVdiskStarThresholdCursor extends DBCursor
    {
    	/**
    	 * Reused by getAttributes, so every call overwrites this one object.
    	 */
    	private PrfVdiskStarThreshold element = new PrfVdiskStarThreshold();
    	private DBConnection con;

    	public PrfVdiskStarThresholdCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException 
    	{
          super("T_PRF_VDISK_STAR_THRESHOLD", con, htWhereClause, columns);
          this.con = con;
    	}

    	/**
    	 * Returns a new object for the current row, or null when the cursor has no result set.
    	 * Earlier results do not change as the cursor moves.
    	 */
    	public PrfVdiskStarThreshold getObject() throws SQLException 
    	{
    		PrfVdiskStarThreshold el = null;
       	if ( DBrs != null)
       	{
       		el = new PrfVdiskStarThreshold();
       		el.setFields(con, DBrs);
       	}
       	return el;
    	}

    	/**
    	 * Refills and returns the shared element, so a reference kept from an earlier row changes
    	 * to the newest row.
    	 */
    	public PrfVdiskStarThreshold getAttributes() throws SQLException 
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
     * The WHERE map and column vector go unchanged to the DBCursor constructor.
     */
    public static PrfVdiskStarThresholdCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException 
    {
    	return new PrfVdiskStarThresholdCursor(con, htWhereClause, columns);
    }

    public PrfVdiskStarThreshold() 
	{
		clear();
	}
    
	/**
	 * clear() runs before the given values are stored. Passing Integer.MIN_VALUE for a percentage
	 * drops that column from insert and update.
	 */
	public PrfVdiskStarThreshold(  int TimeId, int ReadIoPerc, int WriteIoPerc, int ReadETimePerc, int WriteETimePerc, int ReadHitsPerc ) 
	{
		clear();
		m_TimeId = TimeId;
		m_ReadIoPerc = ReadIoPerc;
		m_WriteIoPerc = WriteIoPerc;
		m_ReadETimePerc = ReadETimePerc;
		m_WriteETimePerc = WriteETimePerc;
		m_ReadHitsPerc = ReadHitsPerc;
	}
	
	/**
	 * Writes each percentage column only when its field is not Integer.MIN_VALUE. For example,
	 * ReadIoPerc 80 with every other field unset yields just READ_IO_PERC mapped to "80".
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if (m_ReadIoPerc  != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_IO_PERC"),  String.valueOf(m_ReadIoPerc)) ;
		if (m_WriteIoPerc  != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_IO_PERC"),  String.valueOf(m_WriteIoPerc)) ;
		if (m_ReadETimePerc  != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_E_TIME_PERC"),  String.valueOf(m_ReadETimePerc)) ;
		if (m_WriteETimePerc  != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_E_TIME_PERC"),  String.valueOf(m_WriteETimePerc)) ;
		if (m_ReadHitsPerc  != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_HITS_PERC"),  String.valueOf(m_ReadHitsPerc)) ;
	}
	

	/**
	 * TIME_ID is the only key. If it is unset the call throws before any SQL runs. Otherwise it
	 * deletes the rows whose TIME_ID matches and returns the count from performDelete.
	 */
	public int delete(DBConnection con) throws SQLException 
	{
		// Emptied first because the WHERE map is an inherited field shared by every call on this
		// instance.
		htWhereClause.clear();

		if (m_TimeId  == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		else htWhereClause.put(getColumnInfo("TIME_ID"),  String.valueOf(m_TimeId)) ;                           

		if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		else
			return DBQueryAssistant.performDelete("T_PRF_VDISK_STAR_THRESHOLD", con, htWhereClause);
	}


	/**
	 * Copies TIME_ID from the caller map unconverted. If it is missing the call throws.
	 */
	public int delete(DBConnection con, Hashtable htValues) throws SQLException 
	{
		if (con==null || htValues==null)
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

		if (htValues.get(getColumnInfo("TIME_ID"))  == null) throw new SQLException(" ERROR: key TIME_ID not found");
		else htWhereClause.put(getColumnInfo("TIME_ID"), htValues.get(getColumnInfo("TIME_ID"))) ;                           

		if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		else
			return DBQueryAssistant.performDelete("T_PRF_VDISK_STAR_THRESHOLD", con, htWhereClause);
	}

	/**
	 * No key check is made, so the caller's WHERE map alone decides which rows are removed.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException 
	{
		if (con==null || htWhereClause==null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performDelete("T_PRF_VDISK_STAR_THRESHOLD", con, htWhereClause);
	}


	/**
	 * TIME_ID is required. Percentage columns go in only when set, so unset ones are left out of
	 * the insert.
	 */
	public boolean insert(DBConnection con) throws SQLException 
	{
		boolean res;

		htColsAndValues.clear();

		if (m_TimeId  == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		else htColsAndValues.put(getColumnInfo("TIME_ID"),  String.valueOf(m_TimeId)) ;                           

		setNonKeyValues(htColsAndValues);
		
		res = DBQueryAssistant.performInsert("T_PRF_VDISK_STAR_THRESHOLD", con, htColsAndValues);

		return res;
	}

	/**
	 * Only checks that TIME_ID is present. The caller map is sent as the whole column set and is
	 * neither cleared nor extended.
	 */
	public boolean insert(DBConnection con, Hashtable htColsAndValues) throws SQLException 
	{
		if (con==null || htColsAndValues==null)
			throw new SQLException("ERROR invalid input");

		boolean res;

		if (htColsAndValues.get(getColumnInfo("TIME_ID"))  == null) throw new SQLException(" ERROR: key TIME_ID not found");

		res = DBQueryAssistant.performInsert("T_PRF_VDISK_STAR_THRESHOLD", con, htColsAndValues);

		return res;
	}

	/**
	 * Fills this object from the first row with its TIME_ID and returns true. With no match it
	 * returns false and leaves the fields unchanged. Closing the statement in finally releases it
	 * even if reading fails.
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();

		if (m_TimeId  == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		else htWhereClause.put(getColumnInfo("TIME_ID"),  String.valueOf(m_TimeId)) ;                           

		if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		else
		{
			DBResultSet DBrs=null;

			boolean res=false;
			try
			{
				DBrs = DBQueryAssistant.performRetrieve("T_PRF_VDISK_STAR_THRESHOLD", con, htWhereClause, null);

				if (DBrs.next() ) 
				{
					setFields(con, DBrs);
					res = true;
				}
			}
			finally
			{
				if (DBrs != null) DBrs.getStatement().close(); 
			}

			return res;
		}
	}

	/**
	 * Uses a local WHERE map built from the caller's TIME_ID, so no instance state changes.
	 * Returns a new object for the first matching row, or null.
	 */
	public static PrfVdiskStarThreshold retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con==null || htinput==null)
			throw new SQLException("ERROR invalid input");

		Hashtable htWhereClause = new Hashtable();

		PrfVdiskStarThreshold el=null;
		if (htinput.get(getColumnInfo("TIME_ID"))  == null) throw new SQLException(" ERROR: key TIME_ID not found");
		else htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID"))) ;                           

		if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		else
		{
			DBResultSet DBrs=null;

			try
			{
				DBrs = DBQueryAssistant.performRetrieve("T_PRF_VDISK_STAR_THRESHOLD", con, htWhereClause, null);

				if (DBrs.next() ) 
				{
					el = new PrfVdiskStarThreshold();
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
	 * Copies TIME_ID and all five percentage columns of the current row into the fields through
	 * their setters.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		setTimeId(DBrs.getInt("TIME_ID")) ;  
		setReadIoPerc(DBrs.getInt("READ_IO_PERC")) ;  
		setWriteIoPerc(DBrs.getInt("WRITE_IO_PERC")) ;  
		setReadETimePerc(DBrs.getInt("READ_E_TIME_PERC")) ;  
		setWriteETimePerc(DBrs.getInt("WRITE_E_TIME_PERC")) ;  
		setReadHitsPerc(DBrs.getInt("READ_HITS_PERC")) ;  
	}
	
	/**
	 * TIME_ID goes only into the WHERE map, and set percentages go into the values. For example,
	 * TimeId 7 with WriteIoPerc 60 sets WRITE_IO_PERC to "60" where TIME_ID is "7".
	 */
	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_TimeId  == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		else htWhereClause.put(getColumnInfo("TIME_ID"),  String.valueOf(m_TimeId)) ;                           

		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		else
			return DBQueryAssistant.performUpdate("T_PRF_VDISK_STAR_THRESHOLD", con, htColsAndValues,  htWhereClause);
	}
	

	
	/**
	 * TIME_ID comes from the caller map, and that same map is then passed as the values. The
	 * parameter hides the inherited value map, which stays untouched.
	 */
	public int update(DBConnection con, Hashtable htColsAndValues) throws SQLException
	{
		if (con==null || htColsAndValues==null)
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

		if (htColsAndValues.get(getColumnInfo("TIME_ID"))  == null) throw new SQLException(" ERROR: key TIME_ID not found");
		else htWhereClause.put(getColumnInfo("TIME_ID"), htColsAndValues.get(getColumnInfo("TIME_ID"))) ;                           

		if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		else
			return DBQueryAssistant.performUpdate("T_PRF_VDISK_STAR_THRESHOLD", con, htColsAndValues,  htWhereClause);
	}


	/**
	 * Both caller maps go straight to performUpdate without a key check.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause ) throws SQLException
	{
		if (con==null || htinput==null || htWhereClause==null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performUpdate("T_PRF_VDISK_STAR_THRESHOLD", con, htinput, htWhereClause);
	}



}
