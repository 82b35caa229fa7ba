package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPmmFilterTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/** Class Filter definition
 *      row object for table T_PMM_FILTER
 */
public class Filter extends TPmmFilterTable
{
	/**
	 * Cursor over T_PMM_FILTER rows; it keeps the connection so each row can be turned into a
	 * Filter.
	 */
	public static class FilterCursor extends DBCursor
	{
		private Filter element = new Filter();
		private DBConnection con;
		public FilterCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
		{
			super("T_PMM_FILTER", con, htWhereClause, columns);
			this.con = con;
		}
		public Filter getObject() throws SQLException
		{
			Filter el = null;
			if (DBrs != null)
			{
				// A new Filter per call, so results can be kept after the cursor moves on.
				el = new Filter();
				el.setFields(con, DBrs);
			}
			return el;
		}
		// reuse same instance of element - data overwritten at each call
		public Filter getAttributes() throws SQLException
		{
			if (DBrs != null)
			{
				// The shared element is overwritten on every call, so a caller keeping it sees
				// only the latest row.
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}
	public static FilterCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return new FilterCursor(con, htWhereClause, columns);
	}
	// class contructor
	public Filter()
	{
		super();
		clear();
	}
	/** constructor with mandatory arguments
	 * @param ThreshId null not allowed
	 * @param FilterType null not allowed
	 * @param NameKey null not allowed
	 * @param DescKey null not allowed
	 * @param Origin null not allowed
	 * @param Enabled null not allowed
	 * @param ThreshLevel null not allowed
	 * @param FiltOpr null not allowed
	 * @param FiltValue null not allowed
	 */
	public Filter(
				int ThreshId,
				short FilterType,
				String NameKey,
				String DescKey,
				short Origin,
				short Enabled,
				short ThreshLevel,
				short FiltOpr,
				double FiltValue)
	{
		super();
		// clear runs before the assignments so it cannot overwrite the arguments.
		clear();
		m_ThreshId = ThreshId;
		m_FilterType = FilterType;
		m_NameKey = NameKey;
		m_DescKey = DescKey;
		m_Origin = Origin;
		m_Enabled = Enabled;
		m_ThreshLevel = ThreshLevel;
		m_FiltOpr = FiltOpr;
		m_FiltValue = FiltValue;
	}
	/** To set all non key columns into htColsAndValues hashtable
	 *   before calling an insert or an update method
	 *   @param htColsAndValues contains only nonprimary key
	 *                          columns and corresponding values
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// A field still holding its unset marker is left out of the map, so that column is not
		// named in the statement. The string test compares references: only the
		// DBConstants.INVALID_STRING_VALUE instance itself counts as unset, and an equal string
		// built elsewhere is written.
		if (m_NameKey != DBConstants.INVALID_STRING_VALUE) 
		{
			htColsAndValues.put(Filter.getColumnInfo("NAME_KEY"), m_NameKey);
		}
		if (m_DescKey != DBConstants.INVALID_STRING_VALUE) 
		{
			htColsAndValues.put(Filter.getColumnInfo("DESC_KEY"), m_DescKey);
		}
		// -32768 is Short.MIN_VALUE, the unset marker for short fields, so a real value of -32768
		// can never be written through this method.
		if (m_Origin != -32768) 
		{
			// Numeric values go in as their string form, for example an Origin of 3 is put as "3".
			htColsAndValues.put(Filter.getColumnInfo("ORIGIN"), String.valueOf(m_Origin));
		}
		if (m_Enabled != -32768) 
		{
			htColsAndValues.put(Filter.getColumnInfo("ENABLED"), String.valueOf(m_Enabled));
		}
		if (m_ThreshLevel != -32768) 
		{
			htColsAndValues.put(Filter.getColumnInfo("THRESH_LEVEL"), String.valueOf(m_ThreshLevel));
		}
		if (m_FiltOpr != -32768) 
		{
			htColsAndValues.put(Filter.getColumnInfo("FILT_OPR"), String.valueOf(m_FiltOpr));
		}
		// Double.MIN_VALUE is the smallest positive double (about 4.9E-324), not the most negative
		// one, so zero and negative filter values are written normally.
		if (m_FiltValue != Double.MIN_VALUE) 
		{
			htColsAndValues.put(Filter.getColumnInfo("FILT_VALUE"), String.valueOf(m_FiltValue));
		}
	}
	/** To insert current object into database
	 *   @param con DBConnection must not be null
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		// htColsAndValues is an instance field reused by insert and update, so it is emptied
		// first; otherwise columns set by an earlier call on this object would be written again.
		htColsAndValues.clear();
		// THRESH_ID and FILTER_TYPE together form the key. Both are checked before anything is
		// sent, so a row is never inserted without them.
		if (m_ThreshId == Integer.MIN_VALUE) 
		{
			throw new SQLException("ERROR: key THRESH_ID not found");
		}
		htColsAndValues.put(Filter.getColumnInfo("THRESH_ID"), String.valueOf(m_ThreshId));
		if (m_FilterType == -32768) 
		{
			throw new SQLException("ERROR: key FILTER_TYPE not found");
		}
		htColsAndValues.put(Filter.getColumnInfo("FILTER_TYPE"), String.valueOf(m_FilterType));
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_PMM_FILTER", con, htColsAndValues);
	}
	/** To insert a given record into database
	 *   @param con DBConnection must not be null
	 *   @param htinput Hashtable must not be null,
	 *    fields to insert must have the same name as the columns and
	 *    their type as for the columns
	 *    n.b.: there is NO check made between the hashtable and the columns
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con != null && htinput != null)
		{
			// Only the presence of the key entries is checked; their types and any other entries
			// go to performInsert unchanged.
			if (htinput.get(Filter.getColumnInfo("THRESH_ID")) == null) 
			{
				throw new SQLException(" ERROR: key THRESH_ID not found");
			}
			if (htinput.get(Filter.getColumnInfo("FILTER_TYPE")) == null) 
			{
				throw new SQLException(" ERROR: key FILTER_TYPE not found");
			}
			return DBQueryAssistant.performInsert("T_PMM_FILTER", con, htinput);
		}
		throw new SQLException("ERROR invalid input");
	}
	/** To update current object in database
	 *    all primary keys are supposed to be set
	 *    @param con DBConnection must not be null
	 *    @return number of updated records
	 */
	@Override
	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_ThreshId == Integer.MIN_VALUE) 
		{
			throw new SQLException("ERROR: key THRESH_ID not found");
		}
		htWhereClause.put(Filter.getColumnInfo("THRESH_ID"), String.valueOf(m_ThreshId));
		if (m_FilterType == -32768) 
		{
			throw new SQLException("ERROR: key FILTER_TYPE not found");
		}
		htWhereClause.put(Filter.getColumnInfo("FILTER_TYPE"), String.valueOf(m_FilterType));
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// The WHERE clause holds only the two key columns, and setNonKeyValues never adds them to
		// the SET values, so the key of the matched row is not changed.
		return DBQueryAssistant.performUpdate("T_PMM_FILTER", 
										con, htColsAndValues, htWhereClause);

	}
	/** To update record(s) in database
	 *    fields to modify must have the same name as the columns and
	 *    their type as for the columns
	 *    n.b.: there is NO check made between the hashtable and the columns
	 *    at least one primary key must be set up
	 *    @param con DBConnection must not be null
	 *    @param htinput Hashtable must not be null
	 *    @return number of updated records
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con != null && htinput != null)
		{
			htWhereClause.clear();
			if (htinput.get(Filter.getColumnInfo("THRESH_ID")) == null) 
			{
				throw new SQLException(" ERROR: key THRESH_ID not found");
			}
			// The key value is taken from htinput as it is, with no conversion to a string, and
			// htinput is then passed whole as the SET values, so the key columns are also set to
			// the values they are matched on.
			htWhereClause.put(Filter.getColumnInfo("THRESH_ID"), htinput.get(Filter.getColumnInfo("THRESH_ID")));
			if (htinput.get(Filter.getColumnInfo("FILTER_TYPE")) == null) 
			{
				throw new SQLException(" ERROR: key FILTER_TYPE not found");
			}
			htWhereClause.put(Filter.getColumnInfo("FILTER_TYPE"), htinput.get(Filter.getColumnInfo("FILTER_TYPE")));
			if (htWhereClause.size() == 0)
			{
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performUpdate("T_PMM_FILTER", 
										con, htinput, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}
	/** To delete current object in database
	 *    all primary keys are supposed to be set
	 *    @param con DBConnection must not be null
	 *    @return number of deleted records
	 */
	@Override
	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		if (m_ThreshId == Integer.MIN_VALUE) 
		{
			throw new SQLException("ERROR: key THRESH_ID not found");
		}
		htWhereClause.put(Filter.getColumnInfo("THRESH_ID"), String.valueOf(m_ThreshId));
		if (m_FilterType == -32768) 
		{
			throw new SQLException("ERROR: key FILTER_TYPE not found");
		}
		htWhereClause.put(Filter.getColumnInfo("FILTER_TYPE"), String.valueOf(m_FilterType));
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_PMM_FILTER", 
											con, htWhereClause);
	}
	/** To delete record(s) in database
	 *    n.b.: there is NO check made between the hashtable and the columns
	 *    at least one primary key must be set up
	 *    @param con DBConnection must not be null
	 *    @param htinput Hashtable must not be null
	 *    @return number of deleted records
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con != null && htinput != null)
		{
			htWhereClause.clear();
			if (htinput.get(Filter.getColumnInfo("THRESH_ID")) == null) 
			{
				throw new SQLException(" ERROR: key THRESH_ID not found");
			}
			htWhereClause.put(Filter.getColumnInfo("THRESH_ID"), htinput.get(Filter.getColumnInfo("THRESH_ID")));
			if (htinput.get(Filter.getColumnInfo("FILTER_TYPE")) == null) 
			{
				throw new SQLException(" ERROR: key FILTER_TYPE not found");
			}
			htWhereClause.put(Filter.getColumnInfo("FILTER_TYPE"), htinput.get(Filter.getColumnInfo("FILTER_TYPE")));
			if (htWhereClause.size() == 0)
			{
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performDelete("T_PMM_FILTER", 
											con, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}
	/**  To retrieve data for current object in database
	 *     all primary keys are supposed to be set
	 *     @param con DBConnection must not be null
	 *     @return true if data found, else false
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		if (m_ThreshId == Integer.MIN_VALUE) 
		{
			throw new SQLException("ERROR: key THRESH_ID not found");
		}
		htWhereClause.put(Filter.getColumnInfo("THRESH_ID"), String.valueOf(m_ThreshId));
		if (m_FilterType == -32768) 
		{
			throw new SQLException("ERROR: key FILTER_TYPE not found");
		}
		htWhereClause.put(Filter.getColumnInfo("FILTER_TYPE"), String.valueOf(m_FilterType));
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res = false;
		// The finally block closes the statement even when next or setFields throws. DBrs stays
		// null if performRetrieve itself throws, hence the null test.
		try 
		{
			DBrs = DBQueryAssistant.performRetrieve("T_PMM_FILTER",
						con, htWhereClause, null);
			// Only the first row is read; the full key is expected to match at most one row.
			if (DBrs.next())
			{
				// On no match the fields of this object are left as they were and false is
				// returned.
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			if (DBrs != null)
			{
				DBrs.getStatement().close();
			}
		}
		return res;
	}
	/**  To retrieve a record from database
	 *     primary keys must be set up
	 *     n.b.: there is NO check made between the hashtable and the columns
	 *     @param con DBConnection must not be null
	 *     @return Filter object only if data found, else null
	 */
	public static Filter retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con != null && htinput != null)
		{
			// A local map is needed because this static method has no instance htWhereClause.
			Hashtable htWhereClause = new Hashtable();
			Filter el = null;
			if (htinput.get(Filter.getColumnInfo("THRESH_ID")) == null) 
			{
				throw new SQLException(" ERROR: key THRESH_ID not found");
			}
			htWhereClause.put(Filter.getColumnInfo("THRESH_ID"), htinput.get(Filter.getColumnInfo("THRESH_ID")));
			if (htinput.get(Filter.getColumnInfo("FILTER_TYPE")) == null) 
			{
				throw new SQLException(" ERROR: key FILTER_TYPE not found");
			}
			htWhereClause.put(Filter.getColumnInfo("FILTER_TYPE"), htinput.get(Filter.getColumnInfo("FILTER_TYPE")));
			if (htWhereClause.size() == 0)
			{
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			DBResultSet DBrs = null;
			try 
			{
				DBrs = DBQueryAssistant.performRetrieve("T_PMM_FILTER", 
													  con, htWhereClause, null);
				// Returns null when no row matches, never a partly filled object.
				if (DBrs.next())
				{
					el = new Filter();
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
		throw new SQLException("ERROR invalid input");
	}
	/** To update record(s) in database
	 *    n.b.: there is NO check made between the hashtable and the columns
	 *    @param con DBConnection must not be null
	 *    @param htinput new values
	 *    @param htWhereClause selection of the records to update
	 *    @return number of updated records
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		// No key is required here, so htWhereClause alone decides how many rows are changed.
		if (con != null && htinput != null && htWhereClause != null)
		{
			return DBQueryAssistant.performUpdate("T_PMM_FILTER", con, htinput, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}
	/** To delete record(s) in database
	 *    @param con DBConnection must not be null
	 *    @param htWhereClause selection of the records to delete
	 *    @return number of deleted records
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		// As with update, the caller's htWhereClause alone selects which rows are deleted.
		if (con != null && htWhereClause != null)
		{
			return DBQueryAssistant.performDelete("T_PMM_FILTER", con, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}
	/** To retrieve data for current object in database
	 *     used internally by 'retrieve' definitions
	 *     @param con DBConnection must not be null
	 *     @param DBrs contains retrieved data
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// Every column is read by name, so the result set must contain all nine columns.
		setThreshId(DBrs.getInt("THRESH_ID"));
		setFilterType(DBrs.getShort("FILTER_TYPE"));
		setNameKey(DBrs.getString("NAME_KEY"));
		setDescKey(DBrs.getString("DESC_KEY"));
		setOrigin(DBrs.getShort("ORIGIN"));
		setEnabled(DBrs.getShort("ENABLED"));
		setThreshLevel(DBrs.getShort("THRESH_LEVEL"));
		setFiltOpr(DBrs.getShort("FILT_OPR"));
		setFiltValue(DBrs.getDouble("FILT_VALUE"));
	}
}
