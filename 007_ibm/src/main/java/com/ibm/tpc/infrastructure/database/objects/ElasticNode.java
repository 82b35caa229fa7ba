/*
 * Maps rows of the T_PRF_ELASTIC_NODE table, keyed by TIME_ID and ELEMENT_ID, to ElasticNode
 * objects holding per-interval CPU, memory and I/O figures, and hands all SQL to DBQueryAssistant.
 * Instance methods build their column and where-clause maps from the object's own fields, treating
 * a field equal to its type's MIN_VALUE as unset. Overloads that take a Hashtable use the caller's
 * map instead and check only that both key columns are present. Static retrieve, update and
 * deletes work without an instance, and the nested cursor turns each row of a filtered query into
 * an ElasticNode through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfElasticNodeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class ElasticNode extends TPrfElasticNodeTable
{
	/**
	 * Walks the rows of a filtered query on T_PRF_ELASTIC_NODE, reading the inherited result set
	 * DBrs into ElasticNode objects.
	 */
	public static class ElasticNodeCursor extends DBCursor
	{
		/**
		 * Single reusable holder filled by getAttributes, so every call to that method returns
		 * this same object with new contents.
		 */
		private ElasticNode element = new ElasticNode();
		private DBConnection con;

		/**
		 * The connection is kept so that setFields, which takes it as an argument, can be called
		 * for each row.
		 */
		public ElasticNodeCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException
		{
			super("T_PRF_ELASTIC_NODE", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a fresh ElasticNode for the current row on every call, so returned objects stay
		 * valid after the cursor moves on; returns null when there is no result set.
		 */
		public ElasticNode getObject() throws SQLException
		{
			ElasticNode el = null;

			if (DBrs != null ) {
				el = new ElasticNode();
				el.setFields(con, DBrs);
			}

			return(el);
		}

		/**
		 * Overwrites and returns the shared element rather than allocating; a caller that keeps
		 * the result across rows will see it change, so use getObject when rows must be kept.
		 */
		public ElasticNode getAttributes() throws SQLException
		{
			if (DBrs != null ) {
				element.setFields(con, DBrs);
				return(element);
			}

			return(null);
		}
	}

	/**
	 * Convenience factory; a null htWhereClause or columns is passed through unchanged to the
	 * cursor constructor.
	 */
	public static ElasticNodeCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException
	{
		return(new ElasticNodeCursor(con, htWhereClause, columns));
	}

	public ElasticNode()
	{
		clear();
	}

	/**
	 * Fills every column in one step, keys included; passing a type's MIN_VALUE for any argument
	 * makes that column count as unset for insert, update, delete and retrieve.
	 */
	public ElasticNode(int TimeId,int DevId,int ElementId,int IntervalLen,short CpuSystem,short CpuUser,long TotalMemKb,long FreeMemKb,long CacheMemKb,long BufMemKb,long ReadIo,long WriteIo)
	{
		clear();

		m_TimeId = TimeId;
		m_DevId = DevId;
		m_ElementId = ElementId;
		m_IntervalLen = IntervalLen;
		m_CpuSystem = CpuSystem;
		m_CpuUser = CpuUser;
		m_TotalMemKb = TotalMemKb;
		m_FreeMemKb = FreeMemKb;
		m_CacheMemKb = CacheMemKb;
		m_BufMemKb = BufMemKb;
		m_ReadIo = ReadIo;
		m_WriteIo = WriteIo;
	}

	/**
	 * Adds each non-key column to the given map as a decimal string, skipping any field equal to
	 * its type's MIN_VALUE, so unset columns are left out of the statement instead of being
	 * written.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues)
	{
		if (m_DevId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
		}

		if (m_IntervalLen != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		}

		// Short fields use Short.MIN_VALUE as the unset marker, so a CpuSystem of -32768 is left
		// out, while 0 is written as "0".
		if (m_CpuSystem != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("CPU_SYSTEM"), String.valueOf(m_CpuSystem));
		}

		if (m_CpuUser != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("CPU_USER"), String.valueOf(m_CpuUser));
		}

		if (m_TotalMemKb != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TOTAL_MEM_KB"), String.valueOf(m_TotalMemKb));
		}

		if (m_FreeMemKb != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FREE_MEM_KB"), String.valueOf(m_FreeMemKb));
		}

		if (m_CacheMemKb != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("CACHE_MEM_KB"), String.valueOf(m_CacheMemKb));
		}

		if (m_BufMemKb != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("BUF_MEM_KB"), String.valueOf(m_BufMemKb));
		}

		if (m_ReadIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));
		}

		if (m_WriteIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));
		}
	}

	/**
	 * Inserts this object as one row; the inherited htColsAndValues is reused across calls, so it
	 * is emptied first to keep columns from an earlier call out of this insert.
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();

		// Keys are checked before any database work; for example, an object built with ElementId =
		// Integer.MIN_VALUE puts TIME_ID and then throws at the ELEMENT_ID check, so nothing is
		// inserted.
		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

		if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		// Non-key columns are added after both keys have passed, so a missing key never leads to a
		// partial insert.
		setNonKeyValues(htColsAndValues);

		return (DBQueryAssistant.performInsert("T_PRF_ELASTIC_NODE", con, htColsAndValues));
	}

	/**
	 * Inserts the caller's map as given; only the presence of the two key columns is checked, and
	 * their values and any other entries are not inspected.
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{
		if ((con != null) && (htinput != null)) {

			if (htinput.get(getColumnInfo("TIME_ID")) == null) {
				throw new SQLException(" ERROR: key TIME_ID not found");
			}

			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			}

			return (DBQueryAssistant.performInsert("T_PRF_ELASTIC_NODE", con, htinput));
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Updates the row identified by the two keys, setting only the non-key columns whose fields
	 * are not MIN_VALUE; the keys go only into the where clause, never into the set values.
	 */
	@Override
	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();


		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

		if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		// If every non-key field is unset, htColsAndValues stays empty and is still passed to
		// performUpdate.
		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table" );
		} else {
			return (DBQueryAssistant.performUpdate("T_PRF_ELASTIC_NODE", con, htColsAndValues, htWhereClause));
		}
	}

	/**
	 * Copies the two key values from htinput into the where clause, and passes htinput itself,
	 * keys included, as the set values.
	 */
	@Override
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{
		if ((con != null) && (htinput != null)) {

			htWhereClause.clear();

			if (htinput.get(getColumnInfo("TIME_ID")) == null) {
				throw new SQLException(" ERROR: key TIME_ID not found");
			}
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			}
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table" );
			} else {
				return (DBQueryAssistant.performUpdate("T_PRF_ELASTIC_NODE", con, htinput, htWhereClause));
			}
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Deletes the one row matching this object's TIME_ID and ELEMENT_ID; the count returned by
	 * performDelete is passed back unchanged.
	 */
	@Override
	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();

		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

		if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table" );
		} else {
			return (DBQueryAssistant.performDelete("T_PRF_ELASTIC_NODE", con, htWhereClause));
		}
	}

	/**
	 * Builds the where clause from only the two key entries of htinput; any other entries in the
	 * map are ignored.
	 */
	@Override
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{
		if ((con != null) && (htinput != null)) {

			htWhereClause.clear();

			if (htinput.get(getColumnInfo("TIME_ID")) == null) {
				throw new SQLException(" ERROR: key TIME_ID not found");
			}
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			}
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table" );
			} else {
				return (DBQueryAssistant.performDelete("T_PRF_ELASTIC_NODE", con, htWhereClause));
			}
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Loads this object's columns from the row matching its keys and returns true, or returns
	 * false and leaves the fields as they were when no row matches.
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		boolean res = false;

		if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

		if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table" );
		}

		DBResultSet DBrs = null;

		// A null column list is passed to performRetrieve, and setFields reads every column by
		// name from the row.
		try {
			//get results on the basis of name and value pairs
			DBrs = DBQueryAssistant.performRetrieve
					("T_PRF_ELASTIC_NODE", con, htWhereClause, null);

			//get one row
			if (DBrs.next ()) {
				// Only the first row is read; any further matching rows are ignored.
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// The statement is closed in finally, so it is released even when next or setFields
			// throws.
			if (DBrs != null) {
				DBrs.getStatement().close();
			}


		}
		return res;
	}


	/**
	 * Static method to retrieve a ElasticNode with primary key column values
	 * @param con connection
	 * @param htinput column names and values pairs applied to where clause
	 */
	public static ElasticNode retrieve(DBConnection con , Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{
		// Unlike the instance retrieve, returns a new ElasticNode, or null when no row matches,
		// and leaves the caller's map unmodified.
		if ((con != null) && (htinput != null)) {
			// A local where clause is used because a static method has no instance map to reuse.
			Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();

			ElasticNode	el = null;

			if (htinput.get(getColumnInfo("TIME_ID")) == null) {
				throw new SQLException(" ERROR: key TIME_ID not found");
			}
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			}
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table" );
			}

			DBResultSet DBrs = null;
			try {
				//get results on the basis of passed name-value filters
				DBrs = DBQueryAssistant.performRetrieve ("T_PRF_ELASTIC_NODE", con, htWhereClause, null);

				//get one row
				if (DBrs.next ()) {
					el = new ElasticNode();
					el.setFields(con, DBrs);
				}
			} finally {
				if (DBrs != null) {
					DBrs.getStatement().close();
				}

			}
			return(el);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Static method to update ElasticNode with primary key column filters
	 * @param con is connection
	 * @param htinput is set of elements to be updated
	 * @param htWhereClause is column names and values applied to where clause
	 * @return integer count for number of rows updated
	 */
	public static int update(DBConnection con , Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
	{
		// No key columns are required here, so a single call can update many rows, or every row
		// that matches a broad filter.
		if ((con != null) && (htinput != null) && (htWhereClause != null)) {
			return(DBQueryAssistant.performUpdate("T_PRF_ELASTIC_NODE", con, htinput, htWhereClause));
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * This method deletes the rows matching the where clause from the table
	 * @param con is the connection
	 * @param htWhereClause is column names and values applied to where clause
	 * @return integer count for number of rows deleted
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
	{
		// Named deletes to set it apart from the instance delete overloads; like the static
		// update, it needs no key columns and removes every row matching the filter.
		if ((con != null) && (htWhereClause != null)) {
			return(DBQueryAssistant.performDelete("T_PRF_ELASTIC_NODE", con, htWhereClause));
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}


	/**
	 * This method sets the data members of the table
	 * @param con the connection
	 * @param DBrs the result set positioned on the row to read
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// Reads each column by name, so the order of columns in the query does not matter; this is
		// the only path that fills an object from a result set, for both the retrieve methods and
		// the cursor.
		setTimeId(DBrs.getInt("TIME_ID"));
		setDevId(DBrs.getInt("DEV_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		setCpuSystem(DBrs.getShort("CPU_SYSTEM"));
		setCpuUser(DBrs.getShort("CPU_USER"));
		setTotalMemKb(DBrs.getLong("TOTAL_MEM_KB"));
		setFreeMemKb(DBrs.getLong("FREE_MEM_KB"));
		setCacheMemKb(DBrs.getLong("CACHE_MEM_KB"));
		setBufMemKb(DBrs.getLong("BUF_MEM_KB"));
		setReadIo(DBrs.getLong("READ_IO"));
		setWriteIo(DBrs.getLong("WRITE_IO"));
	}


}
