package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatDefinitionTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Contains the class to interface with the database table.
 */
public class StatDefinition extends TStatDefinitionTable
{
	/**
	* StatDefinitionCursor is a DBCursor of StatDefinition objects.
	*/

	public static class StatDefinitionCursor extends DBCursor
	{
		/**
		 * Reused by getAttributes for every row, so each call overwrites the object handed out by
		 * the previous call.
		 */
		private StatDefinition element = new StatDefinition();
		private DBConnection con;

		public StatDefinitionCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
      	{
      		super("T_STAT_DEFINITION", con, htWhereClause, columns);
      		this.con = con;
      	}

      	public StatDefinition getObject() throws SQLException
      	{
      		StatDefinition el = null;

      		// DBrs is null when the cursor holds no current row; callers then get null instead of
      		// an object.
      		if (DBrs != null)
      		{
      			// A fresh object per call, so results stay valid after the cursor moves on, unlike
      			// getAttributes.
      			el = new StatDefinition();
      			el.setFields(con, DBrs);
      		}

      		return el;
      	}

		/**
		 * Returns the same shared instance each time; copy its values before advancing if they
		 * must be kept.
		 */
		public StatDefinition getAttributes() throws SQLException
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
	* get the cursor for the database table name.
	* @param con the DBConnection to use.
	* @param htWhereClause the where clause.
	* @param columns the columns.
	* @return a DBCursor for the database table.
	*/
	public static StatDefinitionCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return new StatDefinitionCursor(con, htWhereClause, columns);
	}


	/**
	 * Constructor
	 */
	public StatDefinition()
	{
		// Sets every field to its invalid marker, so setNonKeyValues skips all columns not
		// assigned afterwards.
		clear();
	}


	/**
	 * Constructor
	 */
	public StatDefinition(int StatisticId, String Creator, String Name, String Description, 
		  double LastModified, String LastModUser, String StatType, int AlertId, 
	  	  short LargestFiles, short LargestDirs, short LeastAccessed, 
	  	  short OldestBackup, short LargestOrphans, short OldestOrphans, String Summary, 
	  	  String SizeDistribution, String GroupByOwner, String GroupByGroup, String GroupByAccess, 
	  	  String GroupByMod, String GroupByCreation, String GroupByBackup, short DailyRetention, 
	  	  short WeeklyRetention, short MonthlyRetention, byte[] Text, short LargestFileTypes, String WinOnlyFileType, String HasBackupAction)
	{
		// Runs before the assignments so any field the arguments leave out still holds its invalid
		// marker.
		clear();

		m_StatisticId = StatisticId;
		m_Creator = Creator;
		m_Name = Name;
		m_Description = Description;
		m_LastModified = LastModified;
		m_LastModUser = LastModUser;
		m_StatType = StatType;
		m_AlertId = AlertId;
		m_LargestFiles = LargestFiles;
		m_LargestDirs = LargestDirs;
		m_LeastAccessed = LeastAccessed;
		m_OldestBackup = OldestBackup;
		m_LargestOrphans = LargestOrphans;
		m_OldestOrphans = OldestOrphans;
		m_Summary = Summary;
		m_SizeDistribution = SizeDistribution;
		m_GroupByOwner = GroupByOwner;
		m_GroupByGroup = GroupByGroup;
		m_GroupByAccess = GroupByAccess;
		m_GroupByMod = GroupByMod;
		m_GroupByCreation = GroupByCreation;
		m_GroupByBackup = GroupByBackup;
		m_DailyRetention = DailyRetention;
		m_WeeklyRetention = WeeklyRetention;
		m_MonthlyRetention = MonthlyRetention;
		m_Text = Text;
		m_LargestFileTypes = LargestFileTypes;
		m_WinOnlyFileType = WinOnlyFileType;
		m_HasBackupAction = HasBackupAction;
	}


	/**
	 * The function used for setting the variable values.
	 * Every field that does not hold its invalid marker value is put into the hashtable.
	 * @param htColsAndValues this hashtable will receive the values and their associated column names.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// Integer.MIN_VALUE marks an unset int, so a real id of that value can never be written.
		if (m_StatisticId != Integer.MIN_VALUE)
        	htColsAndValues.put(getColumnInfo("STATISTIC_ID"), String.valueOf(m_StatisticId));

		// Strings are compared by reference with the marker, so only the marker instance itself is
		// skipped; an equal string built elsewhere is still written.
		if (m_Creator != DBConstants.INVALID_STRING_VALUE)
        	htColsAndValues.put(getColumnInfo("CREATOR"), m_Creator);

		if (m_Name != DBConstants.INVALID_STRING_VALUE)
        	htColsAndValues.put(getColumnInfo("NAME"), m_Name);

		if (m_Description != DBConstants.INVALID_STRING_VALUE)
        	htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);

		// Double.MIN_VALUE is the smallest positive double, not the most negative one, so zero and
		// negative timestamps are still written.
		if (m_LastModified != Double.MIN_VALUE)
        	htColsAndValues.put(getColumnInfo("LAST_MODIFIED"), String.valueOf(m_LastModified));

		if (m_LastModUser != DBConstants.INVALID_STRING_VALUE)
        	htColsAndValues.put(getColumnInfo("LAST_MOD_USER"), m_LastModUser);

		if (m_StatType != DBConstants.INVALID_STRING_VALUE)
        	htColsAndValues.put(getColumnInfo("STAT_TYPE"), m_StatType);

		if (m_AlertId != Integer.MIN_VALUE)
        	htColsAndValues.put(getColumnInfo("ALERT_ID"), String.valueOf(m_AlertId));

		// Short.MIN_VALUE marks an unset short; the same rule holds for every short column below.
		if (m_LargestFiles != Short.MIN_VALUE)
        	htColsAndValues.put(getColumnInfo("LARGEST_FILES"), String.valueOf(m_LargestFiles));

		if (m_LargestDirs != Short.MIN_VALUE)
        	htColsAndValues.put(getColumnInfo("LARGEST_DIRS"), String.valueOf(m_LargestDirs));

		if (m_LeastAccessed != Short.MIN_VALUE)
        	htColsAndValues.put(getColumnInfo("LEAST_ACCESSED"), String.valueOf(m_LeastAccessed));

		if (m_OldestBackup != Short.MIN_VALUE)
        	htColsAndValues.put(getColumnInfo("OLDEST_BACKUP"), String.valueOf(m_OldestBackup));

		if (m_LargestOrphans != Short.MIN_VALUE)
        	htColsAndValues.put(getColumnInfo("LARGEST_ORPHANS"), String.valueOf(m_LargestOrphans));

		if (m_OldestOrphans != Short.MIN_VALUE)
        	htColsAndValues.put(getColumnInfo("OLDEST_ORPHANS"), String.valueOf(m_OldestOrphans));

		if (m_Summary != DBConstants.INVALID_STRING_VALUE)
        	htColsAndValues.put(getColumnInfo("SUMMARY"), m_Summary);

		if (m_SizeDistribution != DBConstants.INVALID_STRING_VALUE)
        	htColsAndValues.put(getColumnInfo("SIZE_DISTRIBUTION"), m_SizeDistribution);

		if (m_GroupByOwner != DBConstants.INVALID_STRING_VALUE)
        	htColsAndValues.put(getColumnInfo("GROUP_BY_OWNER"), m_GroupByOwner);

		if (m_GroupByGroup != DBConstants.INVALID_STRING_VALUE)
        	htColsAndValues.put(getColumnInfo("GROUP_BY_GROUP"), m_GroupByGroup);

		if (m_GroupByAccess != DBConstants.INVALID_STRING_VALUE)
        	htColsAndValues.put(getColumnInfo("GROUP_BY_ACCESS"), m_GroupByAccess);

		if (m_GroupByMod != DBConstants.INVALID_STRING_VALUE)
        	htColsAndValues.put(getColumnInfo("GROUP_BY_MOD"), m_GroupByMod);

		if (m_GroupByCreation != DBConstants.INVALID_STRING_VALUE)
        	htColsAndValues.put(getColumnInfo("GROUP_BY_CREATION"), m_GroupByCreation);

		if (m_GroupByBackup != DBConstants.INVALID_STRING_VALUE)
        	htColsAndValues.put(getColumnInfo("GROUP_BY_BACKUP"), m_GroupByBackup);

		if (m_DailyRetention != Short.MIN_VALUE)
        	htColsAndValues.put(getColumnInfo("DAILY_RETENTION"), String.valueOf(m_DailyRetention));
        	
		if (m_WeeklyRetention != Short.MIN_VALUE)
        	htColsAndValues.put(getColumnInfo("WEEKLY_RETENTION"), String.valueOf(m_WeeklyRetention));
        
        if (m_MonthlyRetention != Short.MIN_VALUE)
        	htColsAndValues.put(getColumnInfo("MONTHLY_RETENTION"), String.valueOf(m_MonthlyRetention));

		// The byte array is turned into a String with the platform default charset, so non-ASCII
		// text can change between machines with different defaults.
		if (m_Text != DBConstants.INVALID_BYTE_ARRAY_VALUE)
        	htColsAndValues.put(getColumnInfo("TEXT"), new String(m_Text));

		if (m_LargestFileTypes != Short.MIN_VALUE)
        	htColsAndValues.put(getColumnInfo("LARGEST_FILE_TYPES"), String.valueOf(m_LargestFileTypes));

		if (m_WinOnlyFileType != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("WIN_ONLY_FILE_TYPE"), m_WinOnlyFileType);
		
		if (m_HasBackupAction != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("HAS_BACKUP_ACTION"), m_HasBackupAction);
	}


	/**
	 * Inserts StatDefinition database object in database.  This function inserts the currently assigned
	 * values in this database object into the StatDefinition database table.
	 * @param con the DBConnection to use.
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		// Cleared first because the hashtable is a shared member; leftover columns from an earlier
		// call would otherwise be inserted too.
		htColsAndValues.clear();
        setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_STAT_DEFINITION", con, htColsAndValues);
	}


	/**
	 * Inserts a row into the StatDefinition database table with the column values given in the argument htinput.
	 * @param con the DBConnection to use.
	 * @param htinput the Hashtable that indicates column values to insert
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		// Null input is rejected here rather than passed on; an empty hashtable is still handed to
		// performInsert.
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performInsert("T_STAT_DEFINITION", con, htinput);
	}


	/**
	 * Updates StatDefinition database object in database.  No primary keys are specified
	 * for this table, so this always throws an SQLException.
	 * @param con the DBConnection to use.
	 */
	@Override
	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		// With no key columns nothing is ever added to the where clause, so the size check below
		// always throws and performUpdate is never reached.
		htWhereClause.clear();

        setNonKeyValues(htColsAndValues);

              
		if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        return DBQueryAssistant.performUpdate("T_STAT_DEFINITION", con, htColsAndValues, htWhereClause);
	}


	/**
	 * Updates StatDefinition database object in database.  No primary keys are specified
	 * for this table, so valid input always ends in an SQLException.
	 * @param con the DBConnection to use.
	 * @param htinput the Hashtable that indicates the column values to update
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		// Clearing leaves the where clause empty, so the following check always throws for
		// non-null input.
		htWhereClause.clear();

		if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_STAT_DEFINITION", con, htinput, htWhereClause);
	}


	/**
	 * Deletes StatDefinition database object from the database.  No primary keys are specified
	 * for this table, so this always throws an SQLException.
	 * @param con the DBConnection to use.
	 */
	@Override
	public int delete(DBConnection con) throws SQLException
	{
		// The where clause stays empty, so the check below always throws before any row is
		// deleted.
		htWhereClause.clear();

		if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_STAT_DEFINITION", con, htWhereClause);
	}


	/**
	 * Deletes StatDefinition database object from the database.  No primary keys are specified
	 * for this table, so valid input always ends in an SQLException.
	 * @param con the DBConnection to use.
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		// htinput is never put into the where clause; non-null input still ends in the exception
		// below.
		htWhereClause.clear();

		if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_STAT_DEFINITION", con, htWhereClause);
	}


	/**
	 * Retrieves StatDefinition database object from the database.  No primary keys are specified
	 * for this table, so this always throws an SQLException.
	 * @param con the DBConnection to use.
	 * @return boolean value specifying whether or not retrieve was successful.
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{
		// Nothing is added after clearing, so this method always throws and the lookup below never
		// runs.
		htWhereClause.clear();

		if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
		boolean res = false;

		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_STAT_DEFINITION", con, htWhereClause, null);

			// Only the first matching row is read; any further rows are ignored.
			if (DBrs.next())
			{
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			// Closing the statement in finally releases it even when next or setFields throws.
			if (DBrs != null)
                DBrs.getStatement().close();
		}

		return res;
	}


	/**
	 * Retrieves StatDefinition database object from the database.  No primary keys are specified
	 * for this table, so valid input always ends in an SQLException.
	 * @param con the DBConnection to use.
     * @param htinput the Hashtable putting constraints on the column values to retrieve
	 * @return db the corresponding StatDefinition database object.
	 */
	public static StatDefinition retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		// A new, empty table is built and htinput is not copied in, so the check below always
		// throws.
		Hashtable htWhereClause = new Hashtable();
		StatDefinition el = null;

		if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;

		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_STAT_DEFINITION", con, htWhereClause, null);

			if (DBrs.next())
			{
				el = new StatDefinition();
				el.setFields(con, DBrs);
			}
		}
		finally
		{
			if (DBrs != null)
	            DBrs.getStatement().close();
		}

		return el;
	}


	/**
	 * Static method for updates.
	 * Updates StatDefinition database object in database.  This function updates only the
	 * corresponding seleted data given the where clause and the stuff we want to update with, both have to be defined.
	 * It is a static function and hence do not want any member variables in the object.
	 * @param con the DBConnection to use.
	 * @param htinput the column/Value hashtable.
	 * @param htWhereClause the where clause
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		// Both hashtables must be non-null; an empty where clause is passed on unchanged to
		// performUpdate.
		if (con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performUpdate("T_STAT_DEFINITION", con, htinput, htWhereClause);
	}


	/**
	 * Static method for deletes.
	 * Deletes the rows of the StatDefinition database table that satisfy the given where clause.
     * It is a static function and hence do not want any member variables in the object.
	 * @param con the DBConnection to use.
	 * @param htWhereClause the where clause
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		// An empty where clause is passed on unchanged; what it deletes depends on performDelete.
		if (con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performDelete("T_STAT_DEFINITION", con, htWhereClause);
	}


	/**
	 * The function to set the fields based on the DBResultSet object passed as a parameter
	 * to this method
	 * @param con the DBConnection to use.
	 * @param DBrs the DBResultSet object that contains values to set.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// Reads every column by name, so each must be present in the result set the cursor or
		// query selected.
		setStatisticId(DBrs.getInt("STATISTIC_ID"));
		setCreator(DBrs.getString("CREATOR"));
		setName(DBrs.getString("NAME"));
		setDescription(DBrs.getString("DESCRIPTION"));
		setLastModified(DBrs.getDouble("LAST_MODIFIED"));
		setLastModUser(DBrs.getString("LAST_MOD_USER"));
		setStatType(DBrs.getString("STAT_TYPE"));
		setAlertId(DBrs.getInt("ALERT_ID"));
		setLargestFiles(DBrs.getShort("LARGEST_FILES"));
		setLargestDirs(DBrs.getShort("LARGEST_DIRS"));
		setLeastAccessed(DBrs.getShort("LEAST_ACCESSED"));
		setOldestBackup(DBrs.getShort("OLDEST_BACKUP"));
		setLargestOrphans(DBrs.getShort("LARGEST_ORPHANS"));
		setOldestOrphans(DBrs.getShort("OLDEST_ORPHANS"));
		setSummary(DBrs.getString("SUMMARY"));
		setSizeDistribution(DBrs.getString("SIZE_DISTRIBUTION"));
		setGroupByOwner(DBrs.getString("GROUP_BY_OWNER"));
		setGroupByGroup(DBrs.getString("GROUP_BY_GROUP"));
		setGroupByAccess(DBrs.getString("GROUP_BY_ACCESS"));
		setGroupByMod(DBrs.getString("GROUP_BY_MOD"));
		setGroupByCreation(DBrs.getString("GROUP_BY_CREATION"));
		setGroupByBackup(DBrs.getString("GROUP_BY_BACKUP"));
		setDailyRetention(DBrs.getShort("DAILY_RETENTION"));
		setWeeklyRetention(DBrs.getShort("WEEKLY_RETENTION"));
		setMonthlyRetention(DBrs.getShort("MONTHLY_RETENTION"));
		// Raw bytes are stored as is; the String conversion happens only on the write path.
		setText(DBrs.getBytes("TEXT"));
		setLargestFileTypes(DBrs.getShort("LARGEST_FILE_TYPES"));
		setWinOnlyFileType(DBrs.getString("WIN_ONLY_FILE_TYPE"));
		setHasBackupAction(DBrs.getString("HAS_BACKUP_ACTION"));
	}
}
