/*
 * Maps rows of the T_PRF_DSRANK table, keyed by TIME_ID and ELEMENT_ID, to objects holding nine
 * int columns, and runs insert, update, delete and retrieve against it through DBQueryAssistant.
 * The instance methods build column maps from the object's own fields, while the overloads taking
 * a Hashtable use caller-supplied column values. Integer.MIN_VALUE in a field is treated as not
 * set. Instance methods fill the inherited htColsAndValues and htWhereClause maps, clearing them
 * first, so one object should not run two of these calls at once.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfDsrankTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Dsrank extends TPrfDsrankTable
{
	/**
	 * Cursor over rows matching a where-clause map, turning the current row of the inherited DBrs
	 * result set into Dsrank objects.
	 */
	public static class DsrankCursor extends DBCursor
	{
		/**
		 * Reused by getAttributes for every row, so an object it returned earlier is overwritten
		 * by the next call.
		 */
		private Dsrank element = new Dsrank();
		private DBConnection con;

		public DsrankCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
		{
			super("T_PRF_DSRANK", con, htWhereClause, columns);
			this.con = con;
		}


		/**
		 * Builds a fresh Dsrank from the current row on each call, so returned objects stay
		 * independent; returns null when the cursor has no result set.
		 */
		public Dsrank getObject() throws SQLException
		{
			Dsrank el = null;
			if(DBrs!= null)
			{
				el = new Dsrank();
				el.setFields(con,DBrs);
			}
			return el;
		}


		/**
		 * Cheaper than getObject because it allocates nothing, but callers must copy any values
		 * they need before asking for the next row.
		 */
		public Dsrank getAttributes() throws SQLException
		{
			if(DBrs!= null)
			{
				element.setFields(con,DBrs);
				return element;
			}
			return null;
		}

	}

	public static DsrankCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return new DsrankCursor(con, htWhereClause, columns);
	}


	public Dsrank()
	{
		clear();
	}

    /**
     * All nine columns are assigned after clear(), so an object built here passes every MIN_VALUE
     * check in insert and the key checks in update, delete and retrieve.
     */
    public Dsrank( int TimeId, int ElementId, int IntervalLen, int ReadIo, int WriteIo, int ReadKb, int WriteKb, int ReadTime, int WriteTime )
    {
		clear();
		m_TimeId = TimeId;
		m_ElementId = ElementId;
		m_IntervalLen = IntervalLen;
		m_ReadIo = ReadIo;
		m_WriteIo = WriteIo;
		m_ReadKb = ReadKb;
		m_WriteKb = WriteKb;
		m_ReadTime = ReadTime;
		m_WriteTime = WriteTime;

	}

	/**
	 * Adds only the non-key columns that hold a value other than Integer.MIN_VALUE, each written
	 * as its decimal string. For example, with only READ_IO = 42 set, the map gains just READ_IO
	 * -> "42", and an update leaves the other columns in the row untouched.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if(m_IntervalLen != Integer.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		if(m_ReadIo != Integer.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));
		if(m_WriteIo != Integer.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));
		if(m_ReadKb != Integer.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("READ_KB"), String.valueOf(m_ReadKb));
		if(m_WriteKb != Integer.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("WRITE_KB"), String.valueOf(m_WriteKb));
		if(m_ReadTime != Integer.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("READ_TIME"), String.valueOf(m_ReadTime));
		if(m_WriteTime != Integer.MIN_VALUE )
			htColsAndValues.put(getColumnInfo("WRITE_TIME"), String.valueOf(m_WriteTime));
	}


	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		// The shared map is cleared so that columns from an earlier call on this object are not
		// inserted again.
		htColsAndValues.clear();

		// Both key columns must be set, and each check throws before anything is written to the
		// database.
		if( m_TimeId==Integer.MIN_VALUE) { throw new SQLException("ERROR: key TIME_ID not found"); }
		htColsAndValues.put(this.getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if( m_ElementId==Integer.MIN_VALUE) { throw new SQLException("ERROR: key ELEMENT_ID not found"); }
		htColsAndValues.put(this.getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_PRF_DSRANK", con, htColsAndValues);
	}



	/**
	 * Inserts the caller's map as it stands after checking only that both key columns are present;
	 * the values are neither converted nor filtered.
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con==null || htinput==null)
			throw new SQLException("ERROR invalid input");

		if(htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");

		if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");

		return DBQueryAssistant.performInsert("T_PRF_DSRANK", con, htinput);
	}



	@Override
	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();

		if( m_TimeId==Integer.MIN_VALUE) { throw new SQLException("ERROR: key TIME_ID not found"); }
		htWhereClause.put(this.getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if( m_ElementId==Integer.MIN_VALUE) { throw new SQLException("ERROR: key ELEMENT_ID not found"); }
		htWhereClause.put(this.getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		// Keys go only into the where clause and the set columns only into htColsAndValues, so the
		// row's key itself is never changed by this update.
		setNonKeyValues(htColsAndValues);
		if(htWhereClause.size()==0)
				   throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_PRF_DSRANK", con, htColsAndValues, htWhereClause);
	}



	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con==null || htinput==null)
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

		if(htinput.get(getColumnInfo("TIME_ID")) == null )
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

		if(htinput.get(getColumnInfo("ELEMENT_ID")) == null )
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		// The caller's whole map, key columns included, is used as the SET list, with the same key
		// values also forming the where clause.
		return DBQueryAssistant.performUpdate("T_PRF_DSRANK", con, htinput, htWhereClause);

	}



	@Override
	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();

		if( m_TimeId==Integer.MIN_VALUE) { throw new SQLException("ERROR: key TIME_ID not found"); }
		htWhereClause.put(this.getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if( m_ElementId==Integer.MIN_VALUE) { throw new SQLException("ERROR: key ELEMENT_ID not found"); }
		htWhereClause.put(this.getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		// Because the where clause holds both parts of the key, at most the one row with this
		// TIME_ID and ELEMENT_ID is deleted.
		return DBQueryAssistant.performDelete("T_PRF_DSRANK", con, htWhereClause);
	}



	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con==null || htinput==null)
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

		if(htinput.get(getColumnInfo("TIME_ID")) == null )
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

		if(htinput.get(getColumnInfo("ELEMENT_ID")) == null )
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_PRF_DSRANK", con, htWhereClause);
	}



	/**
	 * Loads this object from the row matching its two key fields and returns true, or returns
	 * false and leaves the fields unchanged when no row matches.
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();

		if( m_TimeId==Integer.MIN_VALUE) { throw new SQLException("ERROR: key TIME_ID not found"); }
		htWhereClause.put(this.getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if( m_ElementId==Integer.MIN_VALUE) { throw new SQLException("ERROR: key ELEMENT_ID not found"); }
		htWhereClause.put(this.getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		boolean res=false;
		DBResultSet DBrs = null;
		try {
			   DBrs = DBQueryAssistant.performRetrieve("T_PRF_DSRANK", con, htWhereClause, null);
			   // Only the first row is read, because the full key identifies at most one row.
			   if(DBrs.next())
			    {
					setFields(con, DBrs);
					res=true;
				}
			}
			finally
			{
				// The statement is closed in finally, so it is released on both success and
				// SQLException.
				if(DBrs!=null)
					DBrs.getStatement().close();
			}
		return res;
	}



    /**
     * Static variant that returns a new Dsrank for the matching row, or null when none exists. It
     * builds a local where-clause map because a static method cannot use the instance maps.
     */
    public static Dsrank retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
		if(con==null || htinput==null)
			throw new SQLException("ERROR invalid input");

		Hashtable htWhereClause= new Hashtable();
		Dsrank el=null;

		if(htinput.get(getColumnInfo("TIME_ID")) == null )
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

		if(htinput.get(getColumnInfo("ELEMENT_ID")) == null )
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
		try {
		        DBrs = DBQueryAssistant.performRetrieve("T_PRF_DSRANK", con, htWhereClause, null);
			    if(DBrs.next()){
			    			el = new Dsrank();
							el.setFields(con, DBrs);
						}
			}
			finally
			{
				if(DBrs!=null)
						DBrs.getStatement().close();
			}

		return el;
	}


	/**
	 * Passes both maps straight through with no key checks, so the where clause can match many
	 * rows, or every row if it is empty.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		if(con==null || htinput==null || htWhereClause==null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performUpdate("T_PRF_DSRANK", con, htinput, htWhereClause);
	}


	/**
	 * Deletes every row matching the given where clause; unlike the instance delete it does not
	 * require the key columns.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		if(con==null || htWhereClause==null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performDelete("T_PRF_DSRANK", con, htWhereClause);
	}



	/**
	 * Reads all nine columns by name with getInt and stores them through the setters. This is the
	 * single place that maps result-set columns to fields, used by both retrieve methods and the
	 * cursor.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs)
	throws SQLException
	{
		setTimeId( DBrs.getInt("TIME_ID") );
		setElementId( DBrs.getInt("ELEMENT_ID") );
		setIntervalLen( DBrs.getInt("INTERVAL_LEN") );
		setReadIo( DBrs.getInt("READ_IO") );
		setWriteIo( DBrs.getInt("WRITE_IO") );
		setReadKb( DBrs.getInt("READ_KB") );
		setWriteKb( DBrs.getInt("WRITE_KB") );
		setReadTime( DBrs.getInt("READ_TIME") );
		setWriteTime( DBrs.getInt("WRITE_TIME") );
	}
}
