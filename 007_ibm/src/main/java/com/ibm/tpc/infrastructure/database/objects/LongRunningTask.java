package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TLongRunningTaskTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * LongRunningTask provides persistence for a long running task.
 * This Object will have the following primary key:
 * 
 * <table border="0" width="90%">
 *	<tr><td> TASK_ID </td></tr>
 * <ul>
 * <li> the id of the task </li>
 * </ul>
 *	</table>
 */
public class LongRunningTask extends TLongRunningTaskTable
{

	/**
	* A cursor object for iterating over LongRunningTask.
	*/
	public static class LongRunningTaskCursor extends DBCursor
	{

		/**
		 * Reusable object filled by getAttributes().
		 */
		private LongRunningTask element = new LongRunningTask();

		/**
		 * Kept because setFields takes the connection, and DBCursor's constructor is not shown to
		 * keep it for this class.
		 */
		private DBConnection con;

		/**
		 * This is <Code>LongRunningTaskCursor</code>  constructor.
		 * 
		 * @param con <Code>DBConnection</Code>
		 * @param htWhereClause contains key,value
		 * @param columns 
		 * @throws SQLException
		 */
		public LongRunningTaskCursor( DBConnection con,
			Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns )
			throws SQLException
		{
			// The table name must match the one used by the CRUD methods below, or the cursor
			// reads a different table than the rows written.
			super( "T_LONG_RUNNING_TASK", con, htWhereClause, columns );
			this.con = con;
		}

		/**
		 * This method gets the object from the current row of the cursor,
		 * otherwise the object will be null.
		 * 
		 * @return LongRunningTask object
		 * @throws SQLException
		 */
		public LongRunningTask getObject()
			throws SQLException
		{
			// Stays null when the cursor has no current result set, so callers must check for
			// null.
			LongRunningTask el = null;

			// A new LongRunningTask is built on every call, so each returned object stays valid
			// after the cursor moves on.
			if (DBrs != null) {
				el = new LongRunningTask();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * <p>
		 * <b>NOTE:</b>Unlike getObject(), this method does not create a
		 * new object on each call; the values of the current row are set
		 * on the 'same object' each time.
		 * </p>
		 * 
		 * @return Reusable LongRunningTask object
		 * @throws SQLException
		 */
		public LongRunningTask getAttributes()
			throws SQLException
		{
			// Each call overwrites the fields of the one shared element. Copy what is needed
			// before moving to the next row, or the earlier values are lost.
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			} else {
				// Returns null rather than the shared element, so stale values from an earlier row
				// are never handed out.
				return null;
			}
		}
	}; // end of LongRunningTaskCursor class

	/**
	 * returns the cursor of LongRunningTask
	 * 
	 * @param con <Code>DBConnection</Code>
	 * @param htWhereClause contains key,value
	 * @param columns columns to be returned
	 * @return LongRunningTaskCursor
	 * @throws SQLException
	 */
	public static LongRunningTaskCursor getCursor( DBConnection con,
		Hashtable<ColumnInfo, Object> htWhereClause,
		Vector<String> columns )
		throws SQLException
	{
		return new LongRunningTaskCursor( con, htWhereClause, columns );
	}

	/**
	 * Default LongRunningTask constructor.
	 */
	public LongRunningTask()
	{

		// clear() sets each field to its "unset" sentinel, so a new object writes no columns until
		// it is filled.
		clear();
	}

	/**
	 * constructor with all columns details
	 * 
	 * @param TaskId parameter should be of databasetype.VARCHAR
	 * @param TaskType parameter should be of databasetype.SMALLINT
	 * @param Status parameter should be of databasetype.SMALLINT
	 * @param Ack parameter should be of databasetype.SMALLINT
	 * @param AckUser parameter should be of databasetype.VARCHAR
	 * @param CurrentStep parameter should be of databasetype.SMALLINT
	 * @param LastSuccessfulStep parameter should be of databasetype.SMALLINT
	 * @param DescriptionKey parameter should be of databasetype.VARCHAR
	 * @param DescriptionParams parameter should be of databasetype.VARCHAR
	 * @param StepKey parameter should be of databasetype.VARCHAR
	 * @param StepParams parameter should be of databasetype.VARCHAR
	 * @param MessageKey parameter should be of databasetype.VARCHAR
	 * @param MessageParams parameter should be of databasetype.VARCHAR
	 * @param StartTs parameter should be of databasetype.TIMESTAMP
	 * @param EndTs parameter should be of databasetype.TIMESTAMP
	 */
	public LongRunningTask( String TaskId, short TaskType, short Status,
		short Ack, String AckUser, short CurrentStep,
		short LastSuccessfulStep, String DescriptionKey,
		String DescriptionParams, String StepKey, String StepParams,
		String MessageKey, String MessageParams, Timestamp StartTs,
		Timestamp EndTs )
	{
		// Clears first so any field not assigned below still holds its sentinel.
		clear();
		m_TaskId = TaskId;
		m_TaskType = TaskType;
		m_Status = Status;
		m_Ack = Ack;
		m_AckUser = AckUser;
		m_CurrentStep = CurrentStep;
		m_LastSuccessfulStep = LastSuccessfulStep;
		m_DescriptionKey = DescriptionKey;
		m_DescriptionParams = DescriptionParams;
		m_StepKey = StepKey;
		m_StepParams = StepParams;
		m_MessageKey = MessageKey;
		m_MessageParams = MessageParams;
		m_StartTs = StartTs;
		m_EndTs = EndTs;
	}

	/**
	 * Puts every non-key column whose value is set into the given table.
	 */
	private void setNonKeyValues( Hashtable<ColumnInfo, Object> htColsAndValues )
	{

		// -32768 (Short.MIN_VALUE) marks a SMALLINT field as unset. TASK_TYPE, STATUS, ACK,
		// CURRENT_STEP and LAST_SUCCESSFUL_STEP can therefore never be written as -32768 through
		// this method.
		if ( m_TaskType != -32768 )
		{
			// Short values are sent as decimal strings, for example a status of 2 becomes "2".
			htColsAndValues.put( getColumnInfo( "TASK_TYPE" ),
				String.valueOf( m_TaskType ) );
		}
		if ( m_Status != -32768 )
		{
			htColsAndValues.put( getColumnInfo( "STATUS" ),
				String.valueOf( m_Status ) );
		}
		if ( m_Ack != -32768 )
		{
			htColsAndValues.put( getColumnInfo( "ACK" ),
				String.valueOf( m_Ack ) );
		}
		// A string field counts as set only when it is not the same reference as
		// DBConstants.INVALID_STRING_VALUE. Unset fields are left out of the statement rather than
		// written.
		if ( m_AckUser != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo( "ACK_USER" ), m_AckUser );
		}
		if ( m_CurrentStep != -32768 )
		{
			htColsAndValues.put( getColumnInfo( "CURRENT_STEP" ),
				String.valueOf( m_CurrentStep ) );
		}
		if ( m_LastSuccessfulStep != -32768 )
		{
			htColsAndValues.put( getColumnInfo( "LAST_SUCCESSFUL_STEP" ),
				String.valueOf( m_LastSuccessfulStep ) );
		}
		if ( m_DescriptionKey != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo( "DESCRIPTION_KEY" ),
				m_DescriptionKey );
		}
		if ( m_DescriptionParams != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo( "DESCRIPTION_PARAMS" ),
				m_DescriptionParams );
		}
		if ( m_StepKey != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo( "STEP_KEY" ), m_StepKey );
		}
		if ( m_StepParams != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo( "STEP_PARAMS" ),
				m_StepParams );
		}
		if ( m_MessageKey != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo( "MESSAGE_KEY" ),
				m_MessageKey );
		}
		if ( m_MessageParams != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo( "MESSAGE_PARAMS" ),
				m_MessageParams );
		}
		// Timestamps use their own sentinel, DBConstants.INVALID_TIMESTAMP_VALUE, compared by
		// reference. Set timestamps are passed as Timestamp objects, not converted to strings.
		if ( m_StartTs != DBConstants.INVALID_TIMESTAMP_VALUE )
		{
			htColsAndValues.put( getColumnInfo( "START_TS" ), m_StartTs );
		}
		if ( m_EndTs != DBConstants.INVALID_TIMESTAMP_VALUE )
		{
			htColsAndValues.put( getColumnInfo( "END_TS" ), m_EndTs );
		}
	}

	/**
	 * Saves LongRunningTask with its primary key and set values to the database.
	 * If the key is missing, an exception is thrown.
	 * 
	 * @param con database connection object
	 * @return boolean - returns true if the insert success
	 * @throws SQLException
	 * @see #insert(DBConnection, Hashtable)
	 * @see #update(DBConnection)
	 * @see #delete(DBConnection)
	 * @see #retrieve(DBConnection)
	 */
	@Override
	public boolean insert( DBConnection con )
		throws SQLException
	{
		// htColsAndValues is a reused instance field. Clearing it keeps columns from an earlier
		// insert or update out of this statement.
		htColsAndValues.clear();

		// A missing TASK_ID fails before any other column is gathered or the database is touched.
		if ( m_TaskId != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo( "TASK_ID" ), m_TaskId );
		}
		else
		{
			throw new SQLException( "ERROR: key TASK_ID not found" );
		}

		setNonKeyValues( htColsAndValues );
		return DBQueryAssistant.performInsert( "T_LONG_RUNNING_TASK", con,
			htColsAndValues );
	}

	/** 
	 * Inserts the given column values; the primary key must be among them.
	 * 
	 * @param con DBConnection object
	 * @param htinput Hashtable of column name as key,column values as value
	 * @return boolean - returns true if insert is successful
	 * @throws SQLException
	 * @see #insert(DBConnection)
	 */
	@Override
	public boolean insert( DBConnection con,
		Hashtable<ColumnInfo, Object> htinput )
		throws SQLException
	{

		// Null arguments are reported as SQLException, in line with the other failure paths.
		if (con == null || htinput == null)
		{
			throw new SQLException( "ERROR invalid input" );
		}

		// An absent TASK_ID entry and one mapped to null are both rejected.
		if ( htinput.get( getColumnInfo( "TASK_ID" ) ) == null )
		{
			throw new SQLException( " ERROR: key TASK_ID not found" );
		}

		return DBQueryAssistant.performInsert( "T_LONG_RUNNING_TASK", con, htinput );
	}

	/**  
	 * This update method updates the LongRunningTask data with all set attributes.
	 * The primary key is added to the WHERE clause.
	 * If no data is found to update, it returns 0.
	 * If the key is missing, an exception is thrown.
	 * 
	 * @param con database connection object
	 * @return int - returns the number of rows updated
	 * @throws SQLException
	 * @see #update(DBConnection, Hashtable)
	 * @see #insert(DBConnection)
	 * @see #delete(DBConnection)
	 * @see #retrieve(DBConnection)
	 */
	@Override
	public int update( DBConnection con )
		throws SQLException
	{
		// Both shared tables are cleared so that SET and WHERE carry only this call's values.
		htColsAndValues.clear();
		htWhereClause.clear();

		if ( m_TaskId != DBConstants.INVALID_STRING_VALUE )
		{
			// TASK_ID goes only into the WHERE clause, so this method never changes a task's id.
			htWhereClause.put( getColumnInfo( "TASK_ID" ), m_TaskId );
		}
		else
		{
			throw new SQLException( "ERROR: key TASK_ID not found" );
		}

		// If no non-key field is set, the SET list stays empty, and the outcome depends on
		// performUpdate.
		setNonKeyValues( htColsAndValues );

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work "
					+ "as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate( "T_LONG_RUNNING_TASK", con,
			htColsAndValues, htWhereClause );
	}

	/** 
	 * Updates the row whose primary key is taken from the given column
	 * values with those values.
	 * 
	 * @param con DBConnection object
	 * @param htinput htinput consists of columnname as key and column value as values
	 * @return int - returns number of rows updated
	 * @throws SQLException
	 * @see #update(DBConnection)
	 */
	@Override
	public int update( DBConnection con,
		Hashtable<ColumnInfo, Object> htinput )
		throws SQLException
	{

		if (con == null || htinput == null)
		{
			throw new SQLException( "ERROR invalid input" );
		}

		// The shared where table is cleared before use, because it keeps entries from earlier
		// calls on this object.
		htWhereClause.clear();
		if ( htinput.get( getColumnInfo( "TASK_ID" ) ) == null )
		{
			throw new SQLException( " ERROR: key TASK_ID not found" );
		}

		// htinput itself is the SET list, so TASK_ID is both set and matched, and it is written
		// back with the same value.
		htWhereClause.put( getColumnInfo( "TASK_ID" ),
			htinput.get( getColumnInfo( "TASK_ID" ) ) );

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work "
					+ "as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate( "T_LONG_RUNNING_TASK", con, htinput,
			htWhereClause );
	}

	/**
	 * Deletes the LongRunningTask row with this object's primary key.
	 *	 <br> If that row is available in the DB then it is deleted and the number of rows deleted is returned.
	 *	<br> If not available then return 0 (NO ROWS affected).
	 * 
	 * @param con database connection object
	 * @return int - returns number of rows deleted
	 * @throws SQLException
	 * @see #delete(DBConnection, Hashtable)
	 * @see #insert(DBConnection)
	 * @see #update(DBConnection)
	 * @see #retrieve(DBConnection)
	 */
	@Override
	public int delete( DBConnection con )
		throws SQLException
	{
		// Only the key is placed in the where clause, so at most the task with this id is deleted.
		htWhereClause.clear();

		if ( m_TaskId != DBConstants.INVALID_STRING_VALUE )
		{
			htWhereClause.put( getColumnInfo( "TASK_ID" ), m_TaskId );
		}
		else
		{
			throw new SQLException( "ERROR: key TASK_ID not found" );
		}
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work "
					+ "as no primary keys are specified for this table");
		}
		return DBQueryAssistant
				.performDelete( "T_LONG_RUNNING_TASK", con, htWhereClause );

	}

	/** 
	 * Deletes the row whose primary key is taken from the given column values.
	 * 
	 * @param con DBConnection object
	 * @param htinput htinput consists of columnname as key and column value as values
	 * @return int - returns the number of rows deleted
	 * @throws SQLException
	 * @see #delete(DBConnection)
	 */
	@Override
	public int delete( DBConnection con,
		Hashtable<ColumnInfo, Object> htinput )
		throws SQLException
	{

		if (con == null || htinput == null)
		{
			throw new SQLException( "ERROR invalid input" );
		}

		htWhereClause.clear();
		// The key comes from htinput, not from m_TaskId.
		if ( htinput.get( getColumnInfo( "TASK_ID" ) ) == null )
		{
			throw new SQLException( " ERROR: key TASK_ID not found" );
		}

		htWhereClause.put( getColumnInfo( "TASK_ID" ),
			htinput.get( getColumnInfo( "TASK_ID" ) ) );

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work "
					+ "as no primary keys are specified for this table");
		}
		return DBQueryAssistant
				.performDelete( "T_LONG_RUNNING_TASK", con, htWhereClause );

	}

	/**
	 * This is to retrieve the LongRunningTask row with the primary key;
	 * the query is executed with the primary key as where clause.
	 * If the record is available then the attributes are set with its values.
	 * If the key is missing, an exception is thrown.
	 * 
	 * @param con database connection object
	 * @return boolean - returns true if a row was found
	 * @throws SQLException
	 * @see #retrieve(DBConnection, Hashtable)
	 * @see #insert(DBConnection)
	 * @see #delete(DBConnection)
	 * @see #update(DBConnection)
	 */
	@Override
	public boolean retrieve( DBConnection con )
		throws SQLException
	{

		// Only TASK_ID filters the lookup; other fields set on the object are ignored.
		htWhereClause.clear();

		if ( m_TaskId != DBConstants.INVALID_STRING_VALUE )
		{
			htWhereClause.put( getColumnInfo( "TASK_ID" ), m_TaskId );
		}
		else
		{
			throw new SQLException( "ERROR: key TASK_ID not found" );
		}

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work "
					+ "as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res = false;

		try
		{
			// A null column list is passed for the selected columns; setFields then reads all
			// fifteen columns by name, so each one must be in the result.
			DBrs = DBQueryAssistant.performRetrieve( "T_LONG_RUNNING_TASK", con,
				htWhereClause, null );
			// Only the first row is read; TASK_ID as the key should make it the only row.
			if (DBrs.next())
			{
				// Fields change only when a row is found. Otherwise the object keeps its values
				// and false is returned.
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			// Closing the statement in finally releases it even when next() or setFields throws.
			if (DBrs != null)
			{
			    DBrs.getStatement().close();
			}
		}
		return res;
	}

	/** 
	 * Retrieves the row whose primary key is taken from the given column values.
	 * 
	 * @param con DBConnection object
	 * @param htinput Hashtable of column name as key,column values as value
	 * @return LongRunningTask object, or null if no row was found
	 * @throws SQLException
	 * @see #retrieve(DBConnection)
	 */
	public static LongRunningTask retrieve(DBConnection con,
		Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{

		if (con == null || htinput == null)
		{
			throw new SQLException( "ERROR invalid input" );
		}

		// A local where table is used because this static method has no instance tables to reuse.
		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
		LongRunningTask el = null;

		if ( htinput.get( getColumnInfo( "TASK_ID" ) ) == null )
		{
			throw new SQLException( " ERROR: key TASK_ID not found" );
		}

		htWhereClause.put( getColumnInfo( "TASK_ID" ),
			htinput.get( getColumnInfo( "TASK_ID" ) ) );

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work "
					+ "as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve( "T_LONG_RUNNING_TASK", con,
				htWhereClause, null );
			// Returns null when no task matches, instead of an empty object.
			if (DBrs.next())
			{
				el = new LongRunningTask();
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
	 * This method calls the performUpdate method which updates the LongRunningTask 
	 * data with the column values given in the hashtable. The where clause
	 * must be specified.
	 * 
	 * @param con DBConnection object
	 * @param htinput Hashtable containing columns name as key and values as values that has to be updated
	 * @param htWhereClause  where Hashtable containing columns name as key and its corresponding values
	 * @return int - returns the updated number of rows on input database table
	 * @throws SQLException
	 */
	public static int update(DBConnection con,
		Hashtable<ColumnInfo, Object> htinput,
		Hashtable<ColumnInfo, Object> htWhereClause)
		throws SQLException
	{

		// No key check is made here: the given where clause alone decides which tasks are updated.
		if (con == null || htinput == null || htWhereClause == null)
		{
			throw new SQLException( "ERROR invalid input" );
		}

		return DBQueryAssistant.performUpdate( "T_LONG_RUNNING_TASK", con, htinput,
			htWhereClause );

	}

	/** Deletes the data from table 
	 * matching the given where clause and returns the number of rows deleted,
	 * or 0 if none matched.
	 * 
	 * @param con database connection object.
	 * @param htWhereClause  where Hashtable containing columns name as key and its corresponding values
	 * @return int - returns the number of rows deleted in the corresponding table
	 * @throws SQLException
	 */
	public static int deletes(DBConnection con,
		Hashtable<ColumnInfo, Object> htWhereClause)
		throws SQLException
	{
		// The where clause is passed unchecked, so every task it matches is deleted.
		if (con == null || htWhereClause == null)
		{
			throw new SQLException( "ERROR invalid input" );
		}

		return DBQueryAssistant
				.performDelete( "T_LONG_RUNNING_TASK", con, htWhereClause );

	}

	/**
	 * Sets all attributes from the current row of the result set.
	 */
	@Override
	protected void setFields( DBConnection con, DBResultSet DBrs )
		throws SQLException
	{
		// Columns are read by name, so the query behind DBrs must select every column listed here.
		setTaskId( DBrs.getString("TASK_ID") );
		setTaskType( DBrs.getShort("TASK_TYPE") );
		setStatus( DBrs.getShort("STATUS") );
		setAck( DBrs.getShort("ACK") );
		setAckUser( DBrs.getString("ACK_USER") );
		setCurrentStep( DBrs.getShort("CURRENT_STEP") );
		setLastSuccessfulStep( DBrs.getShort("LAST_SUCCESSFUL_STEP") );
		setDescriptionKey( DBrs.getString("DESCRIPTION_KEY") );
		setDescriptionParams( DBrs.getString("DESCRIPTION_PARAMS") );
		setStepKey( DBrs.getString("STEP_KEY") );
		setStepParams( DBrs.getString("STEP_PARAMS") );
		setMessageKey( DBrs.getString("MESSAGE_KEY") );
		setMessageParams( DBrs.getString("MESSAGE_PARAMS") );
		// START_TS and END_TS are read as Timestamp, matching the TIMESTAMP type listed for the
		// constructor.
		setStartTs( DBrs.getTimestamp("START_TS") );
		setEndTs( DBrs.getTimestamp("END_TS") );
	}

	
}  // end of  class LongRunningTask
