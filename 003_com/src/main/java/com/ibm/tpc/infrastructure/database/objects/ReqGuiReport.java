package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatReqGuiReportTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * ReqGuiReport table object
 *
 */
public class ReqGuiReport extends TStatReqGuiReportTable
{
	/**
	 * DBCursor implementation for the T_STAT_REQ_GUI_REPORT table
	 */
	public static class ReqGuiReportCursor extends DBCursor
	{
		/**
		 * This one instance is refilled by every getAttributes call, so a caller that keeps the
		 * returned reference will see it change on the next call.
		 */
		private ReqGuiReport element = new ReqGuiReport();
		private DBConnection con;
		
		public ReqGuiReportCursor(DBConnection con, Hashtable htWhereClause,
			Vector columns) throws SQLException
		{
			super("T_STAT_REQ_GUI_REPORT", con, htWhereClause, columns);
			this.con = con;
		}
		
		/**
		 * This method returns an ReqGuiReport element for
		 * the current row if it is available for retrieval
		 * otherwise it returns null
		 *
		 * @throws SQLException
		 * @return ReqGuiReport element
		 */
		public ReqGuiReport getObject() throws SQLException
		{
			ReqGuiReport el = null;
			// DBrs is null when the cursor has no current row, and then null is returned instead
			// of an element.
			if (DBrs != null)
			{
				// A new instance is built for each call, so rows already returned are not changed
				// when the cursor moves.
				el = new ReqGuiReport();
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		/**
		 * This method stores the data at the current position of the
		 * cursor into <code>element</code> and returns it. If no
		 * attributes are available for retrieval, then it returns null.
		 *
		 * @throws SQLException
		 * @return ReqGuiReport element for the current row
		 */
		public ReqGuiReport getAttributes() throws SQLException
		{
			if (DBrs != null)
			{
				// The same element is overwritten in place for each row. Callers that need to keep
				// a row past the next cursor move must use getObject, which builds a new instance.
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}
	
	/**
	 * This method returns a Cursor containing the result set of
	 * the rows matching the given WHERE clause
	 * 
	 * @param con the connection instance
	 * @param htWhereClause Hashtable of columns and values to SELECT
	 *            with
	 * @param columns Vector of columns to retrieve
	 * 
	 * @throws SQLException
	 * @return ReqGuiReport cursor instance
	 */
	public static ReqGuiReportCursor getCursor(DBConnection con,
		Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return new ReqGuiReportCursor(con, htWhereClause, columns);
	}
	
	/**
	 * The default constructor
	 */
	public ReqGuiReport()
	{
		this.clear();
	}
	
	/**
	 * This is a constructor that takes all column values for this
	 * table instance
	 * 
	 * @param ReportType the REPORT_TYPE value
	 * @param ReportSubType the REPORT_SUB_TYPE value
	 * @param HistType the HIST_TYPE value
	 * @param HistSubType the HIST_SUB_TYPE value
	 * @param IsBatchReport the IS_BATCH_REPORT value
	 * @param SubmitCount the SUBMIT_COUNT value
	 * 
	 */
	public ReqGuiReport(int ReportType, int ReportSubType, int HistType,
		int HistSubType, int IsBatchReport, long SubmitCount)
	{
		this.clear();
		m_ReportType = ReportType;
		m_ReportSubType = ReportSubType;
		m_HistType = HistType;
		m_HistSubType = HistSubType;
		m_IsBatchReport = IsBatchReport;
		m_SubmitCount = SubmitCount;
	}
	
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// Long.MIN_VALUE marks SUBMIT_COUNT as unset. In that case the column is left out
		// entirely, not written as a value. The count is sent as text, so 42 becomes "42".
		if (m_SubmitCount != Long.MIN_VALUE)
		{
			htColsAndValues.put(TStatReqGuiReportTable
				.getColumnInfo("SUBMIT_COUNT"), String.valueOf(m_SubmitCount));
		}
	}
	
	/**
	 * This method inserts this instance into the <code>
	 * T_STAT_REQ_GUI_REPORT</code> table
	 * 
	 * @param con the connection instance
	 * 
	 * @throws SQLException
	 * @return true if successful, false otherwise
	 */
	public boolean insert(DBConnection con) throws SQLException
	{
		// htColsAndValues is an instance field shared by insert and update, so entries left by an
		// earlier call must be removed first. Because of this, concurrent calls on the same
		// instance would interfere.
		htColsAndValues.clear(); // just to be on the safe side
		// key values first
		if (m_ReportType == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key REPORT_TYPE not found");
		}
		htColsAndValues.put(TStatReqGuiReportTable.getColumnInfo("REPORT_TYPE"),
			String.valueOf(m_ReportType));
		if (m_ReportSubType == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key REPORT_SUB_TYPE not found");
		}
		htColsAndValues.put(TStatReqGuiReportTable
			.getColumnInfo("REPORT_SUB_TYPE"), String.valueOf(m_ReportSubType));
		if (m_HistType == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key HIST_TYPE not found");
		}
		htColsAndValues.put(TStatReqGuiReportTable.getColumnInfo("HIST_TYPE"),
			String.valueOf(m_HistType));
		if (m_HistSubType == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key HIST_SUB_TYPE not found");
		}
		htColsAndValues.put(TStatReqGuiReportTable
			.getColumnInfo("HIST_SUB_TYPE"), String.valueOf(m_HistSubType));
		if (m_IsBatchReport == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key IS_BATCH_REPORT not found");
		}
		htColsAndValues.put(TStatReqGuiReportTable
			.getColumnInfo("IS_BATCH_REPORT"), String.valueOf(m_IsBatchReport));
		// now the non-key values, if any
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_STAT_REQ_GUI_REPORT", con,
			htColsAndValues);
	}
	
	/**
	 * This method inserts a record into <code>
	 * T_STAT_REQ_GUI_REPORT</code> table
	 * 
	 * @param con the DBConnection instance
	 * @param htinput the Hashtable of column and values
	 * 
	 * @throws SQLException
	 * @return true if successful, false otherwise
	 */
	public boolean insert(DBConnection con, Hashtable htinput)
		throws SQLException
	{
		// A null connection or map falls through to the "invalid input" exception below, not to a
		// NullPointerException.
		if (con != null && htinput != null)
		{
			// Only the presence of each key column is checked. The values are passed to
			// performInsert exactly as the caller supplied them.
			if (htinput.get(TStatReqGuiReportTable.getColumnInfo("REPORT_TYPE"))
				== null)
			{
				throw new SQLException(" ERROR: key REPORT_TYPE not found");
			}
			if (htinput.get(TStatReqGuiReportTable
				.getColumnInfo("REPORT_SUB_TYPE")) == null)
			{
				throw new SQLException(" ERROR: key REPORT_SUB_TYPE not found");
			}
			if (htinput.get(TStatReqGuiReportTable.getColumnInfo("HIST_TYPE"))
				== null)
			{
				throw new SQLException(" ERROR: key HIST_TYPE not found");
			}
			if (htinput.get(TStatReqGuiReportTable
				.getColumnInfo("HIST_SUB_TYPE")) == null)
			{
				throw new SQLException(" ERROR: key HIST_SUB_TYPE not found");
			}
			if (htinput.get(TStatReqGuiReportTable
				.getColumnInfo("IS_BATCH_REPORT")) == null)
			{
				throw new SQLException(" ERROR: key IS_BATCH_REPORT not found");
			}
			return DBQueryAssistant.performInsert("T_STAT_REQ_GUI_REPORT", con,
				htinput);
		}
		throw new SQLException("ERROR invalid input");
	}
	
	/**
	 * This method updates this instance into the <code>
	 * T_STAT_REQ_GUI_REPORT</code> table
	 * 
	 * @param con the connection instance
	 * 
	 * @throws SQLException
	 * @return number of records updated if successful
	 */
	public int update(DBConnection con) throws SQLException
	{
		// Both shared maps are cleared. The set values and the WHERE values are rebuilt from the
		// fields on every call.
		htColsAndValues.clear();
		htWhereClause.clear(); // just to be on the safe side
		// key values first
		if (m_ReportType == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key REPORT_TYPE not found");
		}
		// Key columns go only into the WHERE clause, so this method never changes a row's key.
		// Only SUBMIT_COUNT can be updated.
		htWhereClause.put(TStatReqGuiReportTable.getColumnInfo("REPORT_TYPE"),
			String.valueOf(m_ReportType));
		if (m_ReportSubType == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key REPORT_SUB_TYPE not found");
		}
		htWhereClause.put(TStatReqGuiReportTable
			.getColumnInfo("REPORT_SUB_TYPE"), String.valueOf(m_ReportSubType));
		if (m_HistType == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key HIST_TYPE not found");
		}
		htWhereClause.put(TStatReqGuiReportTable.getColumnInfo("HIST_TYPE"),
			String.valueOf(m_HistType));
		if (m_HistSubType == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key HIST_SUB_TYPE not found");
		}
		htWhereClause.put(TStatReqGuiReportTable
			.getColumnInfo("HIST_SUB_TYPE"), String.valueOf(m_HistSubType));
		if (m_IsBatchReport == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key IS_BATCH_REPORT not found");
		}
		htWhereClause.put(TStatReqGuiReportTable
			.getColumnInfo("IS_BATCH_REPORT"), String.valueOf(m_IsBatchReport));
		// now the non-key values, if any
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no " +
				"primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_STAT_REQ_GUI_REPORT", con,
			htColsAndValues, htWhereClause);
	}
	
	/**
	 * This method updates a record into <code>
	 * T_STAT_REQ_GUI_REPORT</code> table
	 * 
	 * @param con the DBConnection instance
	 * @param htinput the Hashtable of column and values
	 * 
	 * @throws SQLException
	 * @return number of records updated if successful
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con != null && htinput != null)
		{
			// htWhereClause is reused across calls, so keys from a previous call must not carry
			// over into this WHERE clause.
			htWhereClause.clear();
			if (htinput.get(TStatReqGuiReportTable.getColumnInfo("REPORT_TYPE"))
				== null)
			{
				throw new SQLException(" ERROR: key REPORT_TYPE not found");
			}
			htWhereClause.put(TStatReqGuiReportTable
				.getColumnInfo("REPORT_TYPE"),
				htinput.get(TStatReqGuiReportTable.getColumnInfo("REPORT_TYPE")));
			if (htinput.get(TStatReqGuiReportTable
				.getColumnInfo("REPORT_SUB_TYPE")) == null)
			{
				throw new SQLException(" ERROR: key REPORT_SUB_TYPE not found");
			}
			htWhereClause.put(TStatReqGuiReportTable
				.getColumnInfo("REPORT_SUB_TYPE"), htinput
				.get(TStatReqGuiReportTable.getColumnInfo("REPORT_SUB_TYPE")));
			if (htinput.get(TStatReqGuiReportTable.getColumnInfo("HIST_TYPE"))
				== null)
			{
				throw new SQLException(" ERROR: key HIST_TYPE not found");
			}
			htWhereClause.put(TStatReqGuiReportTable.getColumnInfo("HIST_TYPE"),
				htinput.get(TStatReqGuiReportTable.getColumnInfo("HIST_TYPE")));
			if (htinput.get(TStatReqGuiReportTable
				.getColumnInfo("HIST_SUB_TYPE")) == null)
			{
				throw new SQLException(" ERROR: key HIST_SUB_TYPE not found");
			}
			htWhereClause.put(TStatReqGuiReportTable
				.getColumnInfo("HIST_SUB_TYPE"), htinput
				.get(TStatReqGuiReportTable.getColumnInfo("HIST_SUB_TYPE")));
			if (htinput.get(TStatReqGuiReportTable
				.getColumnInfo("IS_BATCH_REPORT")) == null)
			{
				throw new SQLException(" ERROR: key IS_BATCH_REPORT not found");
			}
			htWhereClause.put(TStatReqGuiReportTable
				.getColumnInfo("IS_BATCH_REPORT"), htinput
				.get(TStatReqGuiReportTable.getColumnInfo("IS_BATCH_REPORT")));
			if (htWhereClause.size() == 0)
			{
				throw new SQLException("Method does not work as no " +
					"primary keys are specified for this table");
			}
			// The whole htinput, including its key columns, is passed as the SET list. The key
			// columns are therefore written back with the same values they are matched on.
			return DBQueryAssistant.performUpdate("T_STAT_REQ_GUI_REPORT", con,
				htinput, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}
	
	/**
	 * This method deletes this instance from the <code>
	 * T_STAT_REQ_GUI_REPORT</code> table
	 * 
	 * @param con the connection instance
	 * 
	 * @throws SQLException
	 * @return number of records deleted if successful
	 */
	public int delete(DBConnection con) throws SQLException
	{
		// All five key fields must be set. A delete therefore targets exactly one key combination
		// and never the whole table.
		htWhereClause.clear(); // just to be on the safe side
		// key values first
		if (m_ReportType == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key REPORT_TYPE not found");
		}
		htWhereClause.put(TStatReqGuiReportTable.getColumnInfo("REPORT_TYPE"),
			String.valueOf(m_ReportType));
		if (m_ReportSubType == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key REPORT_SUB_TYPE not found");
		}
		htWhereClause.put(TStatReqGuiReportTable
			.getColumnInfo("REPORT_SUB_TYPE"), String.valueOf(m_ReportSubType));
		if (m_HistType == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key HIST_TYPE not found");
		}
		htWhereClause.put(TStatReqGuiReportTable.getColumnInfo("HIST_TYPE"),
			String.valueOf(m_HistType));
		if (m_HistSubType == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key HIST_SUB_TYPE not found");
		}
		htWhereClause.put(TStatReqGuiReportTable
			.getColumnInfo("HIST_SUB_TYPE"), String.valueOf(m_HistSubType));
		if (m_IsBatchReport == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key IS_BATCH_REPORT not found");
		}
		htWhereClause.put(TStatReqGuiReportTable
			.getColumnInfo("IS_BATCH_REPORT"), String.valueOf(m_IsBatchReport));
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no " +
				"primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_STAT_REQ_GUI_REPORT", con,
			htWhereClause);
	}
	
	/**
	 * This method deletes a record from <code>
	 * T_STAT_REQ_GUI_REPORT</code> table
	 * 
	 * @param con the DBConnection instance
	 * @param htinput the Hashtable of column and values
	 * 
	 * @throws SQLException
	 * @return number of records deleted if successful
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con != null && htinput != null)
		{
			// The WHERE clause is built only from the five key columns. Any other entries in
			// htinput are ignored for a delete.
			htWhereClause.clear();
			if (htinput.get(TStatReqGuiReportTable.getColumnInfo("REPORT_TYPE"))
				== null)
			{
				throw new SQLException(" ERROR: key REPORT_TYPE not found");
			}
			htWhereClause.put(TStatReqGuiReportTable
				.getColumnInfo("REPORT_TYPE"),
				htinput.get(TStatReqGuiReportTable.getColumnInfo("REPORT_TYPE")));
			if (htinput.get(TStatReqGuiReportTable
				.getColumnInfo("REPORT_SUB_TYPE")) == null)
			{
				throw new SQLException(" ERROR: key REPORT_SUB_TYPE not found");
			}
			htWhereClause.put(TStatReqGuiReportTable
				.getColumnInfo("REPORT_SUB_TYPE"), htinput
				.get(TStatReqGuiReportTable.getColumnInfo("REPORT_SUB_TYPE")));
			if (htinput.get(TStatReqGuiReportTable.getColumnInfo("HIST_TYPE"))
				== null)
			{
				throw new SQLException(" ERROR: key HIST_TYPE not found");
			}
			htWhereClause.put(TStatReqGuiReportTable.getColumnInfo("HIST_TYPE"),
				htinput.get(TStatReqGuiReportTable.getColumnInfo("HIST_TYPE")));
			if (htinput.get(TStatReqGuiReportTable
				.getColumnInfo("HIST_SUB_TYPE")) == null)
			{
				throw new SQLException(" ERROR: key HIST_SUB_TYPE not found");
			}
			htWhereClause.put(TStatReqGuiReportTable
				.getColumnInfo("HIST_SUB_TYPE"), htinput
				.get(TStatReqGuiReportTable.getColumnInfo("HIST_SUB_TYPE")));
			if (htinput.get(TStatReqGuiReportTable
				.getColumnInfo("IS_BATCH_REPORT")) == null)
			{
				throw new SQLException(" ERROR: key IS_BATCH_REPORT not found");
			}
			htWhereClause.put(TStatReqGuiReportTable
				.getColumnInfo("IS_BATCH_REPORT"), htinput
				.get(TStatReqGuiReportTable.getColumnInfo("IS_BATCH_REPORT")));
			if (htWhereClause.size() == 0)
			{
				throw new SQLException("Method does not work as no " +
					"primary keys are specified for this table");
			}
			return DBQueryAssistant.performDelete("T_STAT_REQ_GUI_REPORT", con,
				htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}
	
	/**
	 * This method retrieves this instance from the <code>
	 * T_STAT_REQ_GUI_REPORT</code> table. All primary key
	 * values should be set prior to this call.
	 * 
	 * If retrieve succeeds, all non-key values will be set
	 * for the current instance.
	 * 
	 * @param con the connection instance
	 * 
	 * @throws SQLException
	 * @return true if successful, false otherwise
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		// All five keys form the WHERE clause. If one is still at Integer.MIN_VALUE the method
		// throws, and the instance is left unchanged.
		htWhereClause.clear();
		// key values first
		if (m_ReportType == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key REPORT_TYPE not found");
		}
		htWhereClause.put(TStatReqGuiReportTable.getColumnInfo("REPORT_TYPE"),
			String.valueOf(m_ReportType));
		if (m_ReportSubType == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key REPORT_SUB_TYPE not found");
		}
		htWhereClause.put(TStatReqGuiReportTable
			.getColumnInfo("REPORT_SUB_TYPE"), String.valueOf(m_ReportSubType));
		if (m_HistType == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key HIST_TYPE not found");
		}
		htWhereClause.put(TStatReqGuiReportTable.getColumnInfo("HIST_TYPE"),
			String.valueOf(m_HistType));
		if (m_HistSubType == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key HIST_SUB_TYPE not found");
		}
		htWhereClause.put(TStatReqGuiReportTable
			.getColumnInfo("HIST_SUB_TYPE"), String.valueOf(m_HistSubType));
		if (m_IsBatchReport == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key IS_BATCH_REPORT not found");
		}
		htWhereClause.put(TStatReqGuiReportTable
			.getColumnInfo("IS_BATCH_REPORT"), String.valueOf(m_IsBatchReport));
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no " +
				"primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_STAT_REQ_GUI_REPORT",
				con, htWhereClause, null);
			// Only the first matching row is read. When no row matches, false is returned and the
			// fields keep their previous values.
			if (DBrs.next())
			{
				this.setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			// The statement is closed even when next or setFields throws. DBrs stays null only
			// when performRetrieve itself fails.
			if (DBrs != null)
			{
				DBrs.getStatement().close();
			}
		}
		return res;
	}
	
	/**
	 * This method retrieves a record from <code>
	 * T_STAT_REQ_GUI_REPORT</code> table
	 * 
	 * @param con the DBConnection instance
	 * @param htinput the Hashtable of column and values
	 * 
	 * @throws SQLException
	 * @return ReqGuiReport object if successful,
	 * null otherwise
	 */
	public static ReqGuiReport retrieve(DBConnection con, Hashtable htinput)
		throws SQLException
	{
		if (con != null && htinput != null)
		{
			// A local map is used here because a static method cannot share the instance WHERE
			// map.
			Hashtable htWhereClause = new Hashtable();
			ReqGuiReport el = null;
			if (htinput.get(TStatReqGuiReportTable.getColumnInfo("REPORT_TYPE"))
				== null)
			{
				throw new SQLException(" ERROR: key REPORT_TYPE not found");
			}
			htWhereClause.put(TStatReqGuiReportTable
				.getColumnInfo("REPORT_TYPE"),
				htinput.get(TStatReqGuiReportTable.getColumnInfo("REPORT_TYPE")));
			if (htinput.get(TStatReqGuiReportTable
				.getColumnInfo("REPORT_SUB_TYPE")) == null)
			{
				throw new SQLException(" ERROR: key REPORT_SUB_TYPE not found");
			}
			htWhereClause.put(TStatReqGuiReportTable
				.getColumnInfo("REPORT_SUB_TYPE"), htinput
				.get(TStatReqGuiReportTable.getColumnInfo("REPORT_SUB_TYPE")));
			if (htinput.get(TStatReqGuiReportTable.getColumnInfo("HIST_TYPE"))
				== null)
			{
				throw new SQLException(" ERROR: key HIST_TYPE not found");
			}
			htWhereClause.put(TStatReqGuiReportTable.getColumnInfo("HIST_TYPE"),
				htinput.get(TStatReqGuiReportTable.getColumnInfo("HIST_TYPE")));
			if (htinput.get(TStatReqGuiReportTable
				.getColumnInfo("HIST_SUB_TYPE")) == null)
			{
				throw new SQLException(" ERROR: key HIST_SUB_TYPE not found");
			}
			htWhereClause.put(TStatReqGuiReportTable
				.getColumnInfo("HIST_SUB_TYPE"), htinput
				.get(TStatReqGuiReportTable.getColumnInfo("HIST_SUB_TYPE")));
			if (htinput.get(TStatReqGuiReportTable
				.getColumnInfo("IS_BATCH_REPORT")) == null)
			{
				throw new SQLException(" ERROR: key IS_BATCH_REPORT not found");
			}
			htWhereClause.put(TStatReqGuiReportTable
				.getColumnInfo("IS_BATCH_REPORT"), htinput
				.get(TStatReqGuiReportTable.getColumnInfo("IS_BATCH_REPORT")));
			if (htWhereClause.size() == 0)
			{
				throw new SQLException("Method does not work as no " +
					"primary keys are specified for this table");
			}
			DBResultSet DBrs = null;
			try
			{
				DBrs = DBQueryAssistant.performRetrieve(
					"T_STAT_REQ_GUI_REPORT", con, htWhereClause, null);
				// el stays null when no row matches, so a null return means "not found" rather
				// than an error.
				if (DBrs.next())
				{
					el = new ReqGuiReport();
					el.setFields(con, DBrs);
				}
			}
			finally
			{
				// The statement behind the result set is closed in every outcome, including an
				// exception while reading the row.
				if (DBrs != null)
				{
					DBrs.getStatement().close();
				}
			}
			return el;
		}
		throw new SQLException("ERROR invalid input");
	}
	
	/**
	 * This method updates records in <code>T_STAT_REQ_GUI_REPORT</code>
	 * table
	 * 
	 * @param con the DBConnection instance
	 * @param htinput the Hashtable of column and values
	 * @param htWhereClause the Hashtable of column-WHERE condition value
	 *            pairs
	 * 
	 * @throws SQLException
	 * @return number of records updated if successful, otherwise it
	 *         throws an exception
	 */
	public static int update(DBConnection con, Hashtable htinput,
		Hashtable htWhereClause) throws SQLException
	{
		// No key columns are required here. The caller's WHERE map decides how many rows are
		// changed, and that can be more than one.
		if (con != null && htinput != null && htWhereClause != null)
		{
			return DBQueryAssistant.performUpdate("T_STAT_REQ_GUI_REPORT", con,
				htinput, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}
	
	/**
	 * This method deletes records from <code>T_STAT_REQ_GUI_REPORT</code>
	 * table
	 * 
	 * @param con the DBConnection instance
	 * @param htWhereClause the Hashtable of column-WHERE condition value
	 *            pairs
	 * 
	 * @throws SQLException
	 * @return number of records deleted if successful, otherwise it
	 *         throws an exception
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)
		throws SQLException
	{
		// The caller's WHERE map is passed through unchecked, so it alone decides which rows are
		// deleted.
		if (con != null && htWhereClause != null)
		{
			return DBQueryAssistant.performDelete("T_STAT_REQ_GUI_REPORT", con,
				htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}
	
	/**
	 * This method sets all data members for this table instance
	 * from a DBResultSet instance. Thus, after this method is
	 * successfully executed, this instance will be in sync with
	 * the current row of the DBResultSet.
	 * 
	 * @param con DBConnection instance
	 * @param DBrs DBResultSet instance
	 * 
	 * @throws SQLException
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)
		throws SQLException
	{
		// Every column, keys included, is copied from the current row. After this call, the
		// instance matches that row exactly.
		this.setReportType(DBrs.getInt("REPORT_TYPE"));
		this.setReportSubType(DBrs.getInt("REPORT_SUB_TYPE"));
		this.setHistType(DBrs.getInt("HIST_TYPE"));
		this.setHistSubType(DBrs.getInt("HIST_SUB_TYPE"));
		this.setIsBatchReport(DBrs.getInt("IS_BATCH_REPORT"));
		this.setSubmitCount(DBrs.getLong("SUBMIT_COUNT"));
	}
}
