/*
 * Maps one row of the T_PRF_FABRIC_PORT table onto an object: two integer keys, TIME_ID and
 * ELEMENT_ID, plus an interval length and six long counters. Each instance method builds column
 * maps from the fields and hands them to DBQueryAssistant for insert, update, delete or retrieve.
 * The overloads that take a Hashtable skip the fields and use a caller-supplied map keyed by
 * getColumnInfo results. Fields equal to Integer.MIN_VALUE or Long.MIN_VALUE count as unset. The
 * inherited htColsAndValues and htWhereClause maps are cleared and refilled on each call, so one
 * instance should not run two operations at once.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfFabricPortTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class FabricPort extends TPrfFabricPortTable
{
	/**
	 * Row cursor over T_PRF_FABRIC_PORT that turns the current row of the inherited DBrs into
	 * FabricPort objects.
	 */
	public static class FabricPortCursor extends DBCursor
	{
		/**
		 * Reused by getAttributes for every row, so it is overwritten on each call.
		 */
		private FabricPort element = new FabricPort();
		private DBConnection con;

		public FabricPortCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
		{
			super("T_PRF_FABRIC_PORT", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Returns a fresh FabricPort per call, so callers may keep earlier results; returns null
		 * when there is no result set.
		 */
		public FabricPort getObject() throws SQLException
		{
			FabricPort el = null;
			if (DBrs != null)
			{
				el = new FabricPort();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Refills the single shared element rather than allocating, so an object returned earlier
		 * changes when the cursor moves and this is called again.
		 */
		public FabricPort getAttributes() throws SQLException
		{
			if (DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			else
			{
				return null;
			}
		}
	}

	public static FabricPortCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return new FabricPortCursor(con, htWhereClause, columns);
	}

	public FabricPort()
	{
		super();
		clear();
	}

	/**
	 * Fills every field directly; passing Integer.MIN_VALUE or Long.MIN_VALUE for a value marks it
	 * unset, and the write methods then skip that column.
	 */
	public FabricPort(int TimeId, int ElementId, int IntervalLen, long SendKb, long RecvKb, long SendPkts, long RecvPkts, long PeakTxRate, long PeakRxRate)
	{
		super();
		clear();

		m_TimeId = TimeId;
		m_ElementId = ElementId;
		m_IntervalLen = IntervalLen;
		m_SendKb = SendKb;
		m_RecvKb = RecvKb;
		m_SendPkts = SendPkts;
		m_RecvPkts = RecvPkts;
		m_PeakTxRate = PeakTxRate;
		m_PeakRxRate = PeakRxRate;
	}

	/**
	 * Adds only set non-key columns, each value as a decimal string. For example, with SendKb 5
	 * and PeakTxRate Long.MIN_VALUE, SEND_KB maps to "5" and PEAK_TX_RATE is left out of the map.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if (m_IntervalLen != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		}
		if (m_SendKb != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SEND_KB"), String.valueOf(m_SendKb));
		}
		if (m_RecvKb != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("RECV_KB"), String.valueOf(m_RecvKb));
		}
		if (m_SendPkts != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SEND_PKTS"), String.valueOf(m_SendPkts));
		}
		if (m_RecvPkts != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("RECV_PKTS"), String.valueOf(m_RecvPkts));
		}
		if (m_PeakTxRate != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PEAK_TX_RATE"), String.valueOf(m_PeakTxRate));
		}
		if (m_PeakRxRate != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PEAK_RX_RATE"), String.valueOf(m_PeakRxRate));
		}
	}

	/**
	 * Both key fields must be set, otherwise an SQLException is thrown before anything is sent.
	 * Unset non-key fields are simply absent from the insert map.
	 */
	public boolean insert(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();

		if (m_TimeId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		}
		else
		{
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		if (m_ElementId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		}
		else
		{
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}

		// Runs after the keys are in place, so the insert map holds the keys followed by whichever
		// counters are set.
		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_PRF_FABRIC_PORT", con, htColsAndValues);
	}

	/**
	 * Sends the caller's map unchanged; only the two key entries are checked, and they must be
	 * stored under getColumnInfo keys, since plain strings would not match the lookup.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
		{
			throw new SQLException("ERROR invalid input");
		}

		if (htinput.get(getColumnInfo("TIME_ID")) == null)
		{
			throw new SQLException(" ERROR: key TIME_ID not found");
		}

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
		{
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}

		return DBQueryAssistant.performInsert("T_PRF_FABRIC_PORT", con, htinput);
	}

	/**
	 * The keys go only into the where map and the set counters into the column map, so a row is
	 * matched by TIME_ID and ELEMENT_ID and only set counters are written.
	 */
	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_TimeId != Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		}
		else
		{
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		if (m_ElementId != Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		}
		else
		{
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}

		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_PRF_FABRIC_PORT", con, htColsAndValues, htWhereClause);
	}

	/**
	 * The key values are copied into the where map but also stay in htinput, so they are passed to
	 * performUpdate among the column values too.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
		{
			throw new SQLException("ERROR invalid input");
		}

		htWhereClause.clear();

		if (htinput.get(getColumnInfo("TIME_ID")) == null)
		{
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
		{
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_PRF_FABRIC_PORT", con, htinput, htWhereClause);
	}

	/**
	 * Deletes the one row whose TIME_ID and ELEMENT_ID equal this object's fields; both must be
	 * set.
	 */
	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();

		if (m_TimeId != Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		}
		else
		{
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		if (m_ElementId != Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		}
		else
		{
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_PRF_FABRIC_PORT", con, htWhereClause);
	}

	/**
	 * Only the two key entries of htinput are used for the where map; any other entries are
	 * ignored.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
		{
			throw new SQLException("ERROR invalid input");
		}

		htWhereClause.clear();

		if (htinput.get(getColumnInfo("TIME_ID")) == null)
		{
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
		{
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_PRF_FABRIC_PORT", con, htWhereClause);
	}

	/**
	 * Fills this object from the first matching row and returns true, or leaves the fields
	 * untouched and returns false when no row matches.
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		if (m_TimeId != Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		}
		else
		{
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		if (m_ElementId != Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		}
		else
		{
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_FABRIC_PORT", con, htWhereClause, null);

			// Only the first row is read; with both keys in the where clause at most one row is
			// expected.
			if (DBrs.next())
			{
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			// Closes the statement behind the result set even when setFields throws; if
			// performRetrieve itself throws, DBrs is still null and nothing is closed.
			if (DBrs != null)
			{
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	/**
	 * Static variant that builds its own local where map, so it touches no instance state; returns
	 * null when no row matches.
	 */
	public static FabricPort retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
		{
			throw new SQLException("ERROR invalid input");
		}

		Hashtable htWhereClause = new Hashtable();
		FabricPort el = null;

		if (htinput.get(getColumnInfo("TIME_ID")) == null)
		{
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
		{
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_FABRIC_PORT", con, htWhereClause, null);

			if (DBrs.next())
			{
				el = new FabricPort();
				el.setFields(con, DBrs);
			}
		}
		finally
		{
			if (DBrs != null)
			{
				DBrs.getStatement().close();
			}
		}
		return el;
	}

	/**
	 * Passes both maps straight through with no key check, so the caller's where map alone decides
	 * which rows change.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		if (con == null || htinput == null || htWhereClause == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performUpdate("T_PRF_FABRIC_PORT", con, htinput, htWhereClause);
	}

	/**
	 * Same pass-through as the static update: whichever rows match the caller's where map are
	 * deleted, with no key requirement.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		if (con == null || htWhereClause == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performDelete("T_PRF_FABRIC_PORT", con, htWhereClause);
	}

	/**
	 * Reads all nine columns by name from the current row; the cursor methods and both retrieve
	 * variants rely on it to populate objects.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		setTimeId(DBrs.getInt("TIME_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		setSendKb(DBrs.getLong("SEND_KB"));
		setRecvKb(DBrs.getLong("RECV_KB"));
		setSendPkts(DBrs.getLong("SEND_PKTS"));
		setRecvPkts(DBrs.getLong("RECV_PKTS"));
		setPeakTxRate(DBrs.getLong("PEAK_TX_RATE"));
		setPeakRxRate(DBrs.getLong("PEAK_RX_RATE"));
	}

}
