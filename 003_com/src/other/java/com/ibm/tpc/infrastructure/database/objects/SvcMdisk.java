/*
 * Maps rows of the T_PRF_SVC_MDISK table to objects holding per-interval read and write counters,
 * kilobytes, times and peaks, keyed by TIME_ID plus ELEMENT_ID. Instance methods build
 * column-to-value and where tables from the object's fields, then hand them to DBQueryAssistant.
 * Both keys are required, and any field still at its type's minimum value is treated as unset.
 * Overloads taking a Hashtable, and the static methods, pass caller-built tables instead. Rows are
 * read back into objects through setFields, which both retrieve methods and the nested cursor use.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSvcMdiskTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class SvcMdisk extends TPrfSvcMdiskTable 
{
	
	/**
	 * Cursor over T_PRF_SVC_MDISK filtered by a caller's where table and column list, with two
	 * ways to turn the current row into an object.
	 */
	public static class SvcMdiskCursor extends DBCursor
	{
		/**
		 * Single reusable object that getAttributes refills on each call.
		 */
		private SvcMdisk element = new SvcMdisk();
		private DBConnection con;

		public SvcMdiskCursor(DBConnection con, Hashtable htWhereClause,
				Vector columns) throws SQLException
		{
			super("T_PRF_SVC_MDISK", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Returns a new object for each call, so callers may keep the results. Returns null while
		 * DBrs is null.
		 */
		public SvcMdisk getObject() throws SQLException
		{
			SvcMdisk el = null;

			if (DBrs != null)
			{
				el = new SvcMdisk();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Refills and returns the same shared element on every call, so an object kept from an
		 * earlier call changes when the next row is read. Use getObject when results must outlive
		 * the next call.
		 */
		public SvcMdisk getAttributes() throws SQLException
		{
			if (DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	/**
	 * Convenience factory that only forwards its arguments to the cursor constructor.
	 */
	public static SvcMdiskCursor getCursor(DBConnection con,
			Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return new SvcMdiskCursor(con, htWhereClause, columns);
	}

	public SvcMdisk()
	{
		clear();
	}

	/**
	 * Sets all seventeen fields after clear(). Passing a type's minimum value, for example
	 * Long.MIN_VALUE for ReadIo, marks that field as unset, so insert and update skip it.
	 */
	public SvcMdisk(int TimeId, int ElementId, int IntervalLen, short NumNodes,
			long ReadIo, long WriteIo, long ReadKb, long WriteKb,
			long ReadETime, long WriteETime, long ReadQTime, long WriteQTime,
			long PeakReadETime, long PeakWriteETime, long PeakReadQTime,
			long PeakWriteQTime, int DevId)
	{
		clear();
		m_TimeId = TimeId;
		m_ElementId = ElementId;
		m_IntervalLen = IntervalLen;
		m_NumNodes = NumNodes;
		m_ReadIo = ReadIo;
		m_WriteIo = WriteIo;
		m_ReadKb = ReadKb;
		m_WriteKb = WriteKb;
		m_ReadETime = ReadETime;
		m_WriteETime = WriteETime;
		m_ReadQTime = ReadQTime;
		m_WriteQTime = WriteQTime;
		m_PeakReadETime = PeakReadETime;
		m_PeakWriteETime = PeakWriteETime;
		m_PeakReadQTime = PeakReadQTime;
		m_PeakWriteQTime = PeakWriteQTime;
		m_DevId = DevId;

	}

	/**
	 * Adds one entry per non-key field that differs from its sentinel, with the value converted to
	 * a String. Example: if only IntervalLen=300 and ReadIo=100 are set, exactly
	 * INTERVAL_LEN="300" and READ_IO="100" are added.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if (m_IntervalLen != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String
					.valueOf(m_IntervalLen));
		}
		// -32768 is Short.MIN_VALUE, the sentinel for the short NumNodes field.
		if (m_NumNodes != -32768)
		{
			htColsAndValues.put(getColumnInfo("NUM_NODES"), String
					.valueOf(m_NumNodes));
		}
		if (m_ReadIo != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("READ_IO"), String
					.valueOf(m_ReadIo));
		}
		if (m_WriteIo != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("WRITE_IO"), String
					.valueOf(m_WriteIo));
		}
		if (m_ReadKb != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("READ_KB"), String
					.valueOf(m_ReadKb));
		}
		if (m_WriteKb != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("WRITE_KB"), String
					.valueOf(m_WriteKb));
		}
		if (m_ReadETime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("READ_E_TIME"), String
					.valueOf(m_ReadETime));
		}
		if (m_WriteETime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("WRITE_E_TIME"), String
					.valueOf(m_WriteETime));
		}
		if (m_ReadQTime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("READ_Q_TIME"), String
					.valueOf(m_ReadQTime));
		}
		if (m_WriteQTime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("WRITE_Q_TIME"), String
					.valueOf(m_WriteQTime));
		}
		if (m_PeakReadETime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PEAK_READ_E_TIME"), String
					.valueOf(m_PeakReadETime));
		}
		if (m_PeakWriteETime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PEAK_WRITE_E_TIME"), String
					.valueOf(m_PeakWriteETime));
		}
		if (m_PeakReadQTime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PEAK_READ_Q_TIME"), String
					.valueOf(m_PeakReadQTime));
		}
		if (m_PeakWriteQTime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PEAK_WRITE_Q_TIME"), String
					.valueOf(m_PeakWriteQTime));
		}
		if (m_DevId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("DEV_ID"), String
					.valueOf(m_DevId));
		}
	}

	/**
	 * Inserts one row from this object's fields. Throws before any database work if either key is
	 * at Integer.MIN_VALUE. Example: TimeId=5, ElementId=7, ReadIo=100 and all else unset gives
	 * TIME_ID="5", ELEMENT_ID="7", READ_IO="100".
	 */
	public boolean insert(DBConnection con) throws SQLException
	{
		// htColsAndValues is instance state shared with update, so it is cleared first to keep
		// entries from an earlier call out of this insert.
		htColsAndValues.clear();

		if (m_TimeId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key "
					+ "TIME_ID not found");
		} else
		{
			htColsAndValues.put(getColumnInfo("TIME_ID"), String
					.valueOf(m_TimeId));
		}

		if (m_ElementId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key "
					+ "ELEMENT_ID not found");
		} else
		{
			htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String
					.valueOf(m_ElementId));
		}

		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_PRF_SVC_MDISK", con,
					htColsAndValues);
	}

	/**
	 * Inserts htinput exactly as given. Only the presence of the two key columns is checked, and
	 * no sentinel filtering applies to the other entries.
	 */
	public boolean insert(DBConnection con, Hashtable htinput)
			throws SQLException
	{
		if (con == null || htinput == null)
		{
			throw new SQLException("ERROR invalid input");
		}

		if (htinput.get(getColumnInfo("TIME_ID")) == null) 
		{
			throw new SQLException(" ERROR: key "
					+ "TIME_ID not found");
		}

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) 
		{
			throw new SQLException(" ERROR: key "
					+ "ELEMENT_ID not found");
		}

		return DBQueryAssistant
					.performInsert("T_PRF_SVC_MDISK", con, htinput);
	}

	/**
	 * Updates the row matched by both keys, setting only the non-key fields that are set. Keys go
	 * only into the where table, so this method never changes a row's keys.
	 */
	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		// Both shared tables are emptied because keys go to htWhereClause and values to
		// htColsAndValues.
		htWhereClause.clear();
		
		if (m_TimeId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key "
					+ "TIME_ID not found");
		} else
		{
			htWhereClause.put(getColumnInfo("TIME_ID"), String
					.valueOf(m_TimeId));
		}

		if (m_ElementId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key "
					+ "ELEMENT_ID not found");
		} else
		{
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String
					.valueOf(m_ElementId));
		}

		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0)
		{
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_PRF_SVC_MDISK", con,
					htColsAndValues, htWhereClause);
	}
	
	/**
	 * Uses htinput itself as the set clause, so its key entries are also written back as values.
	 * Only the two key entries are copied into the where table.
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
			throw new SQLException(" ERROR: key "
					+ "TIME_ID not found");
		} else
		{
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		}

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) 
		{
			throw new SQLException(" ERROR: key "
					+ "ELEMENT_ID not found");
		} else
		{
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		}

		if (htWhereClause.size() == 0)
		{
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_PRF_SVC_MDISK", con,
					htinput, htWhereClause);
	}

	/**
	 * Deletes at most the single row identified by this object's two keys. Non-key fields play no
	 * part.
	 */
	public int delete(DBConnection con) throws SQLException
	{

		htWhereClause.clear();

		if (m_TimeId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key "
					+ "TIME_ID not found");
		} else
		{
			htWhereClause.put(getColumnInfo("TIME_ID"), String
					.valueOf(m_TimeId));
		}

		if (m_ElementId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key "
					+ "ELEMENT_ID not found");
		} else
		{
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String
					.valueOf(m_ElementId));
		}

		if (htWhereClause.size() == 0)
		{
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_PRF_SVC_MDISK", con,
					htWhereClause);
	}
	
	/**
	 * Like delete(con) but takes the key values from htinput. Any other entries in htinput are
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
			throw new SQLException(" ERROR: key "
					+ "TIME_ID not found");
		} else
		{
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		}

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) 
		{
			throw new SQLException(" ERROR: key "
					+ "ELEMENT_ID not found");
		} else
		{
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		}

		if (htWhereClause.size() == 0)
		{
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_PRF_SVC_MDISK", con,
					htWhereClause);
	}
	
	/**
	 * Loads the row matching this object's keys into this object and returns true. If no row
	 * matches, it returns false and leaves the fields as they were.
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();

		if (m_TimeId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key "
					+ "TIME_ID not found");
		} else
		{
			htWhereClause.put(getColumnInfo("TIME_ID"), String
					.valueOf(m_TimeId));
		}

		if (m_ElementId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key "
					+ "ELEMENT_ID not found");
		} else
		{
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String
					.valueOf(m_ElementId));
		}

		if (htWhereClause.size() == 0)
		{
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		boolean res = false;

		try
		{
			// The null column list is passed through to performRetrieve. Only the first row
			// returned is read.
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_MDISK", con,
						htWhereClause, null);

			if (DBrs.next())
			{
				setFields(con, DBrs);
				res = true;
			}
		} finally
		{
			// The statement is closed in finally so it is released whether the read succeeds,
			// finds nothing or throws.
			if (DBrs != null)
			{
				DBrs.getStatement().close();
			}
		}
		return res;
	}
	
	/**
	 * Static form: builds its own where table because there is no instance state to use. Returns a
	 * new object for the matching row, or null when none matches.
	 */
	public static SvcMdisk retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		
		Hashtable htWhereClause = new Hashtable();
		SvcMdisk el = null;
		
		if (htinput.get(getColumnInfo("TIME_ID")) == null) 
		{
			throw new SQLException(" ERROR: key "
					+ "TIME_ID not found");
		} else
		{
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		}

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) 
		{
			throw new SQLException(" ERROR: key "
					+ "ELEMENT_ID not found");
		} else
		{
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		}
		
		if (htWhereClause.size() == 0)
		{
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;

		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_MDISK", con,
						htWhereClause, null);

			if (DBrs.next())
			{
				el = new SvcMdisk();
				el.setFields(con, DBrs);
			}
		} finally
		{
			if (DBrs != null)
			{
				DBrs.getStatement().close();
			}
		}
		return el;
	}
	
	/**
	 * Passes both tables straight through with no key checks, so the where table alone decides
	 * which rows change, possibly more than one.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
	throws SQLException
	{
		if (con == null || htinput == null || htWhereClause == null)
		{
			throw new SQLException("ERROR invalid input");
		}
		
		return DBQueryAssistant.performUpdate("T_PRF_SVC_MDISK", con,
					htinput, htWhereClause);
	
	}
	
	/**
	 * Deletes every row matching the caller's where table. Unlike delete, it needs neither key to
	 * be present.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		if (con == null || htWhereClause == null)
		{
			throw new SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performDelete("T_PRF_SVC_MDISK", con,
					htWhereClause);
	
	}

	/**
	 * Copies every column of the current row through the setters, keys included, so the object
	 * fully reflects that row afterwards. The caller must have positioned DBrs on a row first.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)
			throws SQLException
	{

		setTimeId(DBrs.getInt("TIME_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		setNumNodes(DBrs.getShort("NUM_NODES"));
		setReadIo(DBrs.getLong("READ_IO"));
		setWriteIo(DBrs.getLong("WRITE_IO"));
		setReadKb(DBrs.getLong("READ_KB"));
		setWriteKb(DBrs.getLong("WRITE_KB"));
		setReadETime(DBrs.getLong("READ_E_TIME"));
		setWriteETime(DBrs.getLong("WRITE_E_TIME"));
		setReadQTime(DBrs.getLong("READ_Q_TIME"));
		setWriteQTime(DBrs.getLong("WRITE_Q_TIME"));
		setPeakReadETime(DBrs.getLong("PEAK_READ_E_TIME"));
		setPeakWriteETime(DBrs.getLong("PEAK_WRITE_E_TIME"));
		setPeakReadQTime(DBrs.getLong("PEAK_READ_Q_TIME"));
		setPeakWriteQTime(DBrs.getLong("PEAK_WRITE_Q_TIME"));
		setDevId(DBrs.getInt("DEV_ID"));

	}

}
