/*
 * Maps rows of the T_STAT_FSET_HIST table to FsetHist objects and back. Reads go through
 * setFields, which copies one result-set row into the fields by column name. FsetHistCursor walks
 * a query row by row and hands each row to setFields, either on a fresh object or on one reused
 * object. Writes go the other way: setNonKeyValues turns the set fields into a column-to-value map
 * that insert passes to DBQueryAssistant. The inherited htColsAndValues and htWhereClause maps are
 * shared across calls on one object, so the methods that fill them empty them first.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatFsetHistTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class FsetHist extends TStatFsetHistTable
{
	// Cursor classes for the table class

	public static class FsetHistCursor extends DBCursor
	{
		  /**
		   * Single object reused by getAttributes; each call overwrites its fields with the
		   * current row.
		   */
		  private FsetHist element;
		  // kept so that objects can be built from the current row
		  private DBConnection con;
	  
		  public FsetHistCursor(DBConnection con,Hashtable htWhereClause, Vector columns) throws SQLException
		  {
			  super("T_STAT_FSET_HIST",con,htWhereClause,columns);
			  element = new FsetHist();
			  this.con = con;
		  }

		  /**
		   * Builds a new FsetHist from the current row, so objects returned for earlier rows keep
		   * their values. Returns null when the cursor has no result set.
		   */
		  public FsetHist getObject() throws SQLException
		  {
			  FsetHist el = null;
			  if (DBrs != null) {
				  el = new FsetHist();
				  el.setFields(con,DBrs);
			  }
			  return el;
		  }

		  /**
		   * Unlike getObject, this returns the same element object every time, refilled from the
		   * current row. A caller that keeps a result past the next row must copy it first.
		   * Returns null when there is no result set.
		   */
		  public FsetHist getAttributes() throws SQLException
		  {
			  if (DBrs != null) {
				  element.setFields(con,DBrs);
				  return element;
			  }
			  else {
				  return null;
			  }
		  }
	}

	/**
	 * The where-clause map and column list are passed unchanged to the DBCursor constructor.
	 */
	public static FsetHistCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return new FsetHistCursor(con,htWhereClause,columns);
	}
	// end of cursor stuff 

	public FsetHist() {
		super();
		// clear() runs before any field is assigned, so the object starts from the state clear()
		// sets.
		clear();
	}

	/**
	 * Sets all seven columns from the arguments after clear(). m_NasFilesetId goes to
	 * NAS_FILESET_ID, and m_QuotaHardDiskLimit goes to HARD_DISK_LIMIT.
	 */
	public FsetHist(int m_NasFilesetId, String m_StatisticType, java.sql.Timestamp m_StatisticTime,
			short m_AccumCount, 
			int m_ProductId, double m_QuotaHardDiskLimit, double m_UsedSpace)
	{
		super();
		clear();
		this.m_NasFilesetId = m_NasFilesetId;
		this.m_StatisticType = m_StatisticType;
		this.m_StatisticTime = m_StatisticTime;
		this.m_AccumCount = m_AccumCount;
		this.m_ProductId = m_ProductId;
		this.m_QuotaHardDiskLimit = m_QuotaHardDiskLimit;
		this.m_UsedSpace = m_UsedSpace;

	}


	/**
	 * Adds one entry for each field whose value differs from its marker value, so unset fields
	 * stay out of the statement. Numbers go in as strings via String.valueOf, while the type
	 * string and the timestamp go in as objects. For example, with m_AccumCount at -32768 and
	 * m_ProductId at 7, the map gains PRODUCT_ID -> "7" and no ACCUM_COUNT entry.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{

		if (m_NasFilesetId!=Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("NAS_FILESET_ID"), String.valueOf(m_NasFilesetId));
		// The != compares references, so only the INVALID_STRING_VALUE instance itself counts as
		// unset.
		if (m_StatisticType!=DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType);
		if (m_StatisticTime!=DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("STATISTIC_TIME"), m_StatisticTime);
		if (m_AccumCount!=-32768)
			htColsAndValues.put(getColumnInfo("ACCUM_COUNT"), String.valueOf(m_AccumCount));
		if (m_ProductId!=Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PRODUCT_ID"), String.valueOf(m_ProductId));
		if (m_QuotaHardDiskLimit!=Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("HARD_DISK_LIMIT"), String.valueOf(m_QuotaHardDiskLimit));
		if (m_UsedSpace!=Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("USED_SPACE"), String.valueOf(m_UsedSpace));

	}

	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		// fill the htColsAndValues Hashtable from the fields
		htColsAndValues.clear();
		// htColsAndValues is reused across calls on this object, so it is emptied just above.
		// Without that, columns from an earlier call would be inserted too.
		setNonKeyValues(htColsAndValues);

		//call to perform insert
		return DBQueryAssistant.performInsert("T_STAT_FSET_HIST", con, htColsAndValues);
	}

	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{

		// A null connection or map is reported as an SQLException instead of reaching
		// DBQueryAssistant. The map is inserted as given.
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performInsert("T_STAT_FSET_HIST", con, htinput);
	}


	@Override
	public int update(DBConnection con)  throws SQLException
	{

		htColsAndValues.clear();
		htWhereClause.clear();
		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_STAT_FSET_HIST", con, htColsAndValues, htWhereClause);

	}


	@Override
	public int update(DBConnection con, Hashtable htinput)  throws SQLException
	{
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_STAT_FSET_HIST", con, htinput, htWhereClause);

	}

	@Override
	public int delete(DBConnection con)  throws SQLException
	{

		htWhereClause.clear();


		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_STAT_FSET_HIST", con, htWhereClause);

	}


	@Override
	public int delete(DBConnection con, Hashtable htinput)  throws SQLException
	{

		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_STAT_FSET_HIST", con, htWhereClause);

	}

	@Override
	public boolean retrieve(DBConnection con)  throws SQLException
	{
		htWhereClause.clear();


		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		// performing the retrieve process
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_STAT_FSET_HIST", con, htWhereClause, null);
			// Only the first row is read. When no row comes back, the fields are left untouched
			// and false is returned.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		}
		finally {  // close statement if we opened it.
			// The statement is closed even when next() or setFields throws, so a failed read does
			// not leave it open.
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return res;
	}




	public static FsetHist retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");

		Hashtable htWhereClause = new Hashtable<>();
		FsetHist el = null;


		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		// performing the retrieve process
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_STAT_FSET_HIST", con, htWhereClause, null);
			// A new object is built on each call, and null is returned when no row comes back.
			if (DBrs.next()) {
				el = new FsetHist();
				el.setFields(con, DBrs);
			}
		}
		finally {  // close statement if we opened it.
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return el;
	}


	/**
	 * In this static form the caller supplies both the new values and the where-clause map, so no
	 * instance field is used.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)  throws SQLException
	{
		if ((con == null) || (htinput == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performUpdate("T_STAT_FSET_HIST", con, htinput, htWhereClause);

	}

	/**
	 * Passes the caller's where-clause map straight to performDelete; no instance is read or
	 * changed.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)  throws SQLException
	{
		if ((con == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performDelete("T_STAT_FSET_HIST", con, htWhereClause);

	}

	/**
	 * Reads each column, through the setters, by the same name that setNonKeyValues writes. A
	 * column renamed in one place must be renamed in the other. HARD_DISK_LIMIT fills the quota
	 * hard disk limit.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		setFilesetId(DBrs.getInt("NAS_FILESET_ID"));
		setStatisticType(DBrs.getString("STATISTIC_TYPE"));
		setStatisticTime(DBrs.getTimestamp("STATISTIC_TIME"));
		setAccumCount(DBrs.getShort("ACCUM_COUNT"));


		setProductId(DBrs.getInt("PRODUCT_ID"));
		setQuotaHardDiskLimit(DBrs.getDouble("HARD_DISK_LIMIT"));
		setUsedSpace(DBrs.getDouble("USED_SPACE"));
	}
}
