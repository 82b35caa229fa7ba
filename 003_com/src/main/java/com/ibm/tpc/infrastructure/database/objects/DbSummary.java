/*
 * Maps rows of T_STAT_DB_SUMMARY to DbSummary objects, using field storage and setters inherited
 * from TStatDbSummaryTable. Writes put each field that is not at its unset sentinel into a
 * column-to-value table and pass it to DBQueryAssistant. Reads use setFields, which copies one
 * result-set row into an object. The inherited tables htColsAndValues and htWhereClause are reused
 * across calls, so each method that fills them clears them first.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatDbSummaryTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class DbSummary extends TStatDbSummaryTable {


	/**
	 * Steps through a query on T_STAT_DB_SUMMARY, using the filter and column list handed to
	 * DBCursor. Both accessors return null while the inherited result set DBrs is null.
	 */
	public static class DbSummaryCursor extends DBCursor 
	{
		private DbSummary element = new DbSummary();
		private DBConnection con;

		public DbSummaryCursor (DBConnection con, Hashtable htWhereClause,
				Vector columns) throws SQLException{
			super("T_STAT_DB_SUMMARY",con,htWhereClause,columns);
			this.con = con;
		}

		/**
		 * Builds a fresh DbSummary for the current row, so the returned object keeps its values
		 * after the cursor moves on.
		 */
		public DbSummary getObject() throws SQLException{
			DbSummary el = null;
			if (DBrs != null)
			{
				el = new DbSummary();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Refills the single element held by the cursor, so every call returns the same object and
		 * the next row overwrites it; copy it if it must outlive the step.
		 */
		public DbSummary getAttributes() throws SQLException{
			if (DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	public static DbSummaryCursor getCursor(DBConnection con, Hashtable htWhereClause,
			Vector columns) throws SQLException{
		return new DbSummaryCursor(con,htWhereClause,columns);
	}

	/**
	 * Constructor
	 */
	
	public DbSummary()
	{
		clear();
	}

	public DbSummary( int TablespaceId, int StatisticId, double TotalSize, double UnusedSpace, double FreelistBlocks, int TableCount, int IndexCount, int OtherCount )

	{
		clear();

		m_TablespaceId = TablespaceId;

		m_StatisticId = StatisticId;

		m_TotalSize = TotalSize;

		m_UnusedSpace = UnusedSpace;

		m_FreelistBlocks = FreelistBlocks;

		m_TableCount = TableCount;

		m_IndexCount = IndexCount;

		m_OtherCount = OtherCount;

	}

	

	/**
	 * Despite the name, the id columns are included. Ints count as unset at Integer.MIN_VALUE and
	 * doubles at Double.MIN_VALUE, the smallest positive double. Example: with m_TableCount = 12
	 * and m_TotalSize still at its sentinel, only TABLE_COUNT maps to "12" and TOTAL_SIZE is left
	 * out.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	
	{
		if (m_TablespaceId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("TABLESPACE_ID"), String.valueOf(m_TablespaceId) );
		}

		if (m_StatisticId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("STATISTIC_ID"), String.valueOf(m_StatisticId) );
		}

		if (m_TotalSize != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("TOTAL_SIZE"), String.valueOf(m_TotalSize) );
		}

		if (m_UnusedSpace != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("UNUSED_SPACE"), String.valueOf(m_UnusedSpace) );
		}

		if (m_FreelistBlocks != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("FREELIST_BLOCKS"), String.valueOf(m_FreelistBlocks) );
		}

		if (m_TableCount != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("TABLE_COUNT"), String.valueOf(m_TableCount) );
		}

		if (m_IndexCount != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("INDEX_COUNT"), String.valueOf(m_IndexCount) );
		}

		if (m_OtherCount != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("OTHER_COUNT"), String.valueOf(m_OtherCount) );
		}

	}

	/**
	 * Only fields set on this object reach performInsert; sentinel-valued columns are omitted from
	 * the insert.
	 */
	public boolean insert(com.ibm.tpc.infrastructure.database.DBConnection con) throws java.sql.SQLException
	{
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues); 
		return DBQueryAssistant.performInsert("T_STAT_DB_SUMMARY", con, htColsAndValues);
	}

	/**
	 * Inserts the caller's column table as given and ignores this object's fields.
	 */
	public boolean insert(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput) throws java.sql.SQLException
	{
		if (con == null || htinput == null)
		{
			throw  new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performInsert("T_STAT_DB_SUMMARY", con, htinput);
	}

	/**
	 * The where clause is emptied and nothing is added back, so the size check always throws
	 * before any database call.
	 */
	public int update(com.ibm.tpc.infrastructure.database.DBConnection con) throws java.sql.SQLException
	{

		htColsAndValues.clear();
		htWhereClause.clear();
		setNonKeyValues(htColsAndValues); 
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_STAT_DB_SUMMARY", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Throws after the null checks for the same reason; the static update, which takes a where
	 * clause, is the path that reaches performUpdate.
	 */
	public int update(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput) throws java.sql.SQLException
	{
		if (con == null || htinput == null)
		{
			throw  new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_STAT_DB_SUMMARY", con, htinput, htWhereClause);
	}

	/**
	 * Also always throws at the empty where-clause check; the static deletes takes a caller-built
	 * clause.
	 */
	public int delete(com.ibm.tpc.infrastructure.database.DBConnection con) throws java.sql.SQLException
	{
		htWhereClause.clear();
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_STAT_DB_SUMMARY", con, htWhereClause);
	}

	public int delete(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput) throws java.sql.SQLException
	{
		if (con == null || htinput == null)
		{
			throw  new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_STAT_DB_SUMMARY", con, htWhereClause);
	}

	/**
	 * Also throws at the check. The code that follows reads the first match into this object and
	 * returns true, or false when no row matches. The finally block closes the statement even if
	 * setFields fails, and skips this when DBrs stayed null.
	 */
	public boolean retrieve(com.ibm.tpc.infrastructure.database.DBConnection con) throws java.sql.SQLException
	{
		htWhereClause.clear();
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_STAT_DB_SUMMARY", con, htWhereClause, null);
			if( DBrs.next() )
			{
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

	/**
	 * Its local where clause is never filled, so this throws after the null checks. Past that
	 * point it would return a new object or null.
	 */
	public static DbSummary retrieve(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput) throws java.sql.SQLException
	{
		if (con == null || htinput == null)
		{
			throw  new SQLException("ERROR invalid input");
		}
		Hashtable htWhereClause = new Hashtable();
		DbSummary el = null;
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_STAT_DB_SUMMARY", con, htWhereClause, null);
			if( DBrs.next() )
			{
				el = new DbSummary();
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
	 * Needs no instance; both tables come from the caller, and performUpdate's count is returned.
	 */
	public static int update(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws java.sql.SQLException
	{
		if (con == null || htinput == null || htWhereClause == null)
		{
			throw  new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performUpdate("T_STAT_DB_SUMMARY", con, htinput, htWhereClause);
	}

	public static int deletes(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htWhereClause) throws java.sql.SQLException
	{
		if (con == null || htWhereClause == null)
		{
			throw  new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performDelete("T_STAT_DB_SUMMARY", con, htWhereClause);
	}

	/**
	 * Copies the current row by column name; the caller must first position DBrs on a row, as
	 * retrieve does with next().
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws java.sql.SQLException
	{
		setTablespaceId( DBrs.getInt("TABLESPACE_ID") );

		setStatisticId( DBrs.getInt("STATISTIC_ID") );

		setTotalSize( DBrs.getDouble("TOTAL_SIZE") );

		setUnusedSpace( DBrs.getDouble("UNUSED_SPACE") );

		setFreelistBlocks( DBrs.getDouble("FREELIST_BLOCKS") );

		setTableCount( DBrs.getInt("TABLE_COUNT") );

		setIndexCount( DBrs.getInt("INDEX_COUNT") );

		setOtherCount( DBrs.getInt("OTHER_COUNT") );

	}
}
