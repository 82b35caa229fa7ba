/*
 * Maps rows of the T_STAT_COMP_HIST table to objects holding a computer id, statistic type,
 * monitor start and end times, power cycle count and down time, and writes them back through
 * DBQueryAssistant. On the write side, setNonKeyValues copies each field that is not at its unset
 * sentinel into the inherited htColsAndValues map, and insert hands that map to performInsert. On
 * the read side, a CompHistCursor takes a DBResultSet row and setFields copies its columns into an
 * object. The static update and deletes take column and where maps built by the caller and pass
 * them on unchanged, while the instance methods reuse the inherited maps and clear them at the
 * start of each call.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatCompHistTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class CompHist 
	extends TStatCompHistTable 
{
	
    /**
     * Walks rows of T_STAT_COMP_HIST picked by the where map and column list handed to DBCursor,
     * and turns the current row into a CompHist.
     */
    public static class CompHistCursor extends DBCursor
    {
        /**
         * getAttributes reuses this one object for every row, so each call overwrites what the
         * previous call returned.
         */
        private CompHist element = new CompHist();
        /**
         * Kept here because setFields takes the connection as well as the row.
         */
        private DBConnection con;
        
        public CompHistCursor(DBConnection con, Hashtable htWhereClause,
                Vector columns) throws SQLException 
    {
        super("T_STAT_COMP_HIST", con, htWhereClause, columns);
        this.con = con;
    }

        /**
         * Builds a new CompHist from the current row on every call, so objects returned earlier
         * are unaffected by later rows. Returns null when the cursor holds no result set.
         */
        public CompHist getObject() throws SQLException
    {
        CompHist el = null;
        if (this.DBrs != null) {
            el = new CompHist();
                el.setFields(this.con, this.DBrs);
            }
        return el;
    }

        /**
         * Unlike getObject, this fills the shared element, so a caller that keeps the result must
         * copy it before asking for the next row.
         */
        public CompHist getAttributes() throws SQLException 
        {
            if (this.DBrs != null) 
            {
                this.element.setFields(this.con, this.DBrs);
            return this.element;
            } 
            else 
            {
            return null;
        }
    }
    }

    /**
     * Factory for the cursor; it only forwards its arguments to the CompHistCursor constructor.
     */
    public static CompHistCursor getCursor(DBConnection con, Hashtable htWhereClause,
            Vector columns) throws SQLException
    {
        return new CompHistCursor(con, htWhereClause, columns);
    }
    
	public CompHist() {
		super();
		this.clear();
	}
	
	public CompHist(int ComputerId, String StatisticType,
			Timestamp MonitorStart, Timestamp MonitorEnd, int PowerCycles,
			int DownTime) {
		super();
		// clear() runs before the assignments, so the values passed in replace anything it sets.
		// The fields are written directly rather than through the setters that setFields uses.
		this.clear();
		this.m_ComputerId = ComputerId;
		this.m_StatisticType = StatisticType;
		this.m_MonitorStart = MonitorStart;
		this.m_MonitorEnd = MonitorEnd;
		this.m_PowerCycles = PowerCycles;
		this.m_DownTime = DownTime;
	}
	
	/**
	 * Collects the columns to write. Each field still equal to its sentinel (Integer.MIN_VALUE or
	 * a DBConstants INVALID value) is left out, so that column is not sent. For example,
	 * m_DownTime = 42 puts "42" under DOWN_TIME, while Integer.MIN_VALUE adds nothing. Keys are
	 * whatever getColumnInfo returns for the column name.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		if (this.m_ComputerId != Integer.MIN_VALUE) {
			// Integer columns are stored as decimal strings built with String.valueOf. The
			// timestamp columns below are stored as Timestamp objects.
			htColsAndValues.put(this.getColumnInfo("COMPUTER_ID"),
					(String.valueOf(this.m_ComputerId)));
		}
		// A null field that is not the sentinel reaches Hashtable.put, which rejects null values
		// with a NullPointerException.
		if (this.m_StatisticType != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(this.getColumnInfo("STATISTIC_TYPE"),
					this.m_StatisticType);
		}
		if (this.m_MonitorStart != DBConstants.INVALID_TIMESTAMP_VALUE) {
			htColsAndValues.put(this.getColumnInfo("MONITOR_START"),
					this.m_MonitorStart);
		}
		if (this.m_MonitorEnd != DBConstants.INVALID_TIMESTAMP_VALUE) {
			htColsAndValues.put(this.getColumnInfo("MONITOR_END"),
					this.m_MonitorEnd);
		}
		if (this.m_PowerCycles != Integer.MIN_VALUE) {
			htColsAndValues.put(this.getColumnInfo("POWER_CYCLES"),
					(String.valueOf(this.m_PowerCycles)));
		}
		if (this.m_DownTime != Integer.MIN_VALUE) {
			htColsAndValues.put(this.getColumnInfo("DOWN_TIME"),
					(String.valueOf(this.m_DownTime)));
		}
	}

	/**
	 * Clears the shared map first so that columns from an earlier call on this object are not
	 * written again. Fields left at their sentinel are omitted from the insert.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		this.setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_STAT_COMP_HIST", con, htColsAndValues);
	}

	/**
	 * Ignores this object's fields and inserts exactly the caller's map. A null connection or map
	 * is reported as SQLException before anything is sent.
	 */
	public boolean insert(DBConnection con, Hashtable htinput)
			throws SQLException {
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performInsert("T_STAT_COMP_HIST", con, htinput);
	}

	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();
		this.setNonKeyValues(htColsAndValues);
		if (this.htWhereClause.size() == 0)
			throw (new SQLException(
			"Method does not work as no primary keys are specified for this table"));
		return DBQueryAssistant.performUpdate("T_STAT_COMP_HIST", con,
				htColsAndValues, this.htWhereClause);
	}

	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
		else {
			htWhereClause.clear();
			if (this.htWhereClause.size() == 0)
				throw (new SQLException(
						"Method does not work as no primary keys are specified for this table"));
			return DBQueryAssistant.performUpdate("T_STAT_COMP_HIST", con, htinput,
					this.htWhereClause);
		}
	}

	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (this.htWhereClause.size() == 0)
			throw (new SQLException(
					"Method does not work as no primary keys are specified for this table"));
		return DBQueryAssistant.performDelete("T_STAT_COMP_HIST", con,
				this.htWhereClause);
	}

	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
		else {
			htWhereClause.clear();
			if (this.htWhereClause.size() == 0)
				throw (new SQLException(
						"Method does not work as no primary keys are specified for this table"));
			return DBQueryAssistant.performDelete("T_STAT_COMP_HIST", con,
					this.htWhereClause);
		}
	}

	public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();
		if (this.htWhereClause.size() == 0)
			throw (new SQLException(
					"Method does not work as no primary keys are specified for this table"));
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_STAT_COMP_HIST", con,
					this.htWhereClause, null);
			if (DBrs.next()) {
				this.setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			if(DBrs != null)
			{
				DBrs.getStatement().close();
			}
		}
		
		return res;
	}

	public static CompHist retrieve(DBConnection con, Hashtable htinput)
			throws SQLException {
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
		Hashtable htWhereClause = new Hashtable();
		CompHist el = null;
		if (htWhereClause.size() == 0)
			throw (new SQLException(
					"Method does not work as no primary keys are specified for this table"));
		DBResultSet DBrs = null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_STAT_COMP_HIST", con,
					htWhereClause, null);
			if (DBrs.next()) {
				el = new CompHist();
				el.setFields(con, DBrs);
			}
		}
		finally
		{
			if(DBrs != null)
			{
				DBrs.getStatement().close();
			}
		}
		return el;
	}

	/**
	 * Updates with both maps supplied by the caller, so the rows changed depend only on
	 * htWhereClause. Returns the count from performUpdate.
	 */
	public static int update(DBConnection con, Hashtable htinput,
			Hashtable htWhereClause) throws SQLException {
		if ((con == null) || (htinput == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_STAT_COMP_HIST", con, htinput,
				htWhereClause);
	}

	/**
	 * Passes the caller's where map to performDelete unchanged, so its entries alone decide which
	 * rows are removed.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)
			throws SQLException {
		if ((con == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_STAT_COMP_HIST", con, htWhereClause);
	}

	/**
	 * Copies the current row into this object, column by column, using the setters. Both the
	 * cursor methods and retrieve call it after positioning on a row.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)
			throws SQLException {
		this.setComputerId(DBrs.getInt("COMPUTER_ID"));
		this.setStatisticType(DBrs.getString("STATISTIC_TYPE"));
		this.setMonitorStart(DBrs.getTimestamp("MONITOR_START"));
		this.setMonitorEnd(DBrs.getTimestamp("MONITOR_END"));
		this.setPowerCycles(DBrs.getInt("POWER_CYCLES"));
		this.setDownTime(DBrs.getInt("DOWN_TIME"));
	}
}
