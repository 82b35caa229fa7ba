/*
 * Maps rows of the T_SCHEDULE table to Schedule objects and back, building column-to-value
 * Hashtables that DBQueryAssistant turns into insert, update, delete and retrieve calls. A row is
 * identified by three columns, JOB_TYPE, CREATOR and NAME. The instance methods read these keys
 * from the object's fields, while the Hashtable overloads read them from the caller's table. Each
 * of these methods throws SQLException naming the first key it finds missing. A field counts as
 * unset while it holds its sentinel value, and setNonKeyValues copies only fields that differ from
 * it. Reads go through setFields, which both retrieve methods and the ScheduleCursor getters use
 * to fill a Schedule from the current row.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TScheduleTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Takes from TScheduleTable the m_ fields, their setters, getColumnInfo, clear and the shared
 * htColsAndValues and htWhereClause tables. Instance methods empty and refill those shared tables
 * on every call, so one Schedule used by two threads at once would mix their columns.
 */
public class Schedule extends TScheduleTable 
{

	/**
	 * Cursor over a T_SCHEDULE query. The DBCursor superclass receives the table name, connection,
	 * where clause and column list, and exposes the current row as DBrs. The two getters below
	 * turn that row into Schedule objects.
	 */
	public static class ScheduleCursor extends DBCursor
	{
		/**
		 * Single reusable instance handed out by getAttributes. Each call overwrites its fields,
		 * so a caller keeping more than one row must copy the values or use getObject instead.
		 */
		private Schedule element = new Schedule();
		
		/**
		 * Kept because setFields takes the connection as well as the result set.
		 */
		private DBConnection con;
		
	    public ScheduleCursor( DBConnection con, 
							   Hashtable htWhereClause, 
							   Vector columns 
		) throws SQLException
	    {
			super( "T_SCHEDULE", con, htWhereClause, columns);
			this.con = con;
	    }

	    /**
	     * Allocates a fresh Schedule from the current row on every call, so returned objects stay
	     * independent of one another. Returns null when DBrs is null.
	     */
	    public Schedule getObject() throws SQLException
	    {
			Schedule el = null;
			if ( DBrs != null )
				{
					el = new Schedule();
					el.setFields( con, DBrs );
				}
			
			return el;
	    }

	    /**
	     * Fills the shared element instead of allocating. For example, two calls on rows with NAME
	     * "a" and then "b" return the same reference, which afterwards reads "b" for both.
	     */
	    public Schedule getAttributes() throws SQLException
	    {
	    	if ( DBrs != null )
	    	{
	    		element.setFields( con, DBrs );
	    		return element;
	    	}
	    	else
	    		return null;
	    }
	    
	}

	/**
	 * Passes its arguments unchanged to the ScheduleCursor constructor.
	 */
	public static ScheduleCursor getCursor( DBConnection con, 
											Hashtable htWhereClause, 
											Vector columns 
		) throws SQLException
	{
		return new ScheduleCursor( con, htWhereClause, columns );
	}
	
		/** Empty constructor.
		**/

	public Schedule() 
	{
		// Fields are reset by the inherited clear(). insert, update, delete and retrieve throw
		// SQLException while the JobType, Creator or Name field still holds
		// DBConstants.INVALID_STRING_VALUE, so those three must be set before any of them is
		// called.
		clear();
	}

		/** Constructor. Sets up class as well as all the fields.
		**/

	public Schedule( 
		int ScheduleId, 
			
		String Creator, 
			
		String Name, 
			
		String Description, 
			
		double LastModified, 
			
		String LastModUser, 
			
		String Enabled, 
			
		String ScheduleType, 
			
		double StartYear, 
			
		double StartMonth, 
			
		double StartDay, 
			
		double StartHour, 
			
		double StartMinute, 
			
		String RepeatType, 
			
		String IntervalType, 
			
		double IntervalNumber, 
			
		String RunSunday, 
			
		String RunMonday, 
			
		String RunTuesday, 
			
		String RunWednesday, 
			
		String RunThursday, 
			
		String RunFriday, 
			
		String RunSaturday, 
			
		String TimezoneType, 
			
		String GlobalType, 
			
		String Timezone, 
			
		String Arguments, 
			
		int AlertId, 
			
		String JobType, 
			
		int HighRunNumber, 
			
		int ComputerId, 
			
		double AverageDuration, 
			
		String DelayedEnable, 
			
		short Automatic, 
			
		short AutomaticState, 
			
		long AutomaticRun1, 
			
		long AutomaticRun2, 
			
		long AutomaticRun3, 
			
		long AutomaticRun4, 
			
		long AutomaticRun5, 
			
		long AutomaticRun6, 
			
		long AutomaticRun7 
	)
	{
		// clear() runs first and every field is then assigned. A value passed in that equals its
		// sentinel, for example Integer.MIN_VALUE for AlertId, still leaves that column out of
		// insert and update.
		clear();
		m_ScheduleId = ScheduleId;
		
		m_Creator = Creator;
		
		m_Name = Name;
		
		m_Description = Description;
		
		m_LastModified = LastModified;
		
		m_LastModUser = LastModUser;
		
		m_Enabled = Enabled;
		
		m_ScheduleType = ScheduleType;
		
		m_StartYear = StartYear;
		
		m_StartMonth = StartMonth;
		
		m_StartDay = StartDay;
		
		m_StartHour = StartHour;
		
		m_StartMinute = StartMinute;
		
		m_RepeatType = RepeatType;
		
		m_IntervalType = IntervalType;
		
		m_IntervalNumber = IntervalNumber;
		
		m_RunSunday = RunSunday;
		
		m_RunMonday = RunMonday;
		
		m_RunTuesday = RunTuesday;
		
		m_RunWednesday = RunWednesday;
		
		m_RunThursday = RunThursday;
		
		m_RunFriday = RunFriday;
		
		m_RunSaturday = RunSaturday;
		
		m_TimezoneType = TimezoneType;
		
		m_GlobalType = GlobalType;
		
		m_Timezone = Timezone;
		
		m_Arguments = Arguments;
		
		m_AlertId = AlertId;
		
		m_JobType = JobType;
		
		m_HighRunNumber = HighRunNumber;
		
		m_ComputerId = ComputerId;
		
		m_AverageDuration = AverageDuration;
		
		m_DelayedEnable = DelayedEnable;
		
		m_Automatic = Automatic;
		
		m_AutomaticState = AutomaticState;
		
		m_AutomaticRun1 = AutomaticRun1;
		
		m_AutomaticRun2 = AutomaticRun2;
		
		m_AutomaticRun3 = AutomaticRun3;
		
		m_AutomaticRun4 = AutomaticRun4;
		
		m_AutomaticRun5 = AutomaticRun5;
		
		m_AutomaticRun6 = AutomaticRun6;
		
		m_AutomaticRun7 = AutomaticRun7;
		
	}

	/** Sets the values for all non key fields in the hashtable.
	 */
	
	private void setNonKeyValues( Hashtable htColsAndValues )
	{

		// SCHEDULE_ID is written here with the non-key columns, because rows are matched on
		// JOB_TYPE, CREATOR and NAME. In update this puts the id into the set of changed values
		// whenever it is set.
		if ( m_ScheduleId != Integer.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("SCHEDULE_ID"),  String.valueOf(m_ScheduleId) );
		}
		// String fields are compared with != against DBConstants.INVALID_STRING_VALUE, so only
		// that very object counts as unset. A null field passes this test, and Hashtable.put then
		// throws NullPointerException.
		if ( m_Description != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("DESCRIPTION"), m_Description );
		}
		// Double fields count as unset only while they equal Double.MIN_VALUE. Any other value,
		// zero included, is written.
		if ( m_LastModified != Double.MIN_VALUE )
		{
			// Int and double values are stored as strings via String.valueOf. For example,
			// m_LastModified 5.0 becomes "5.0", and m_AlertId 42 becomes "42".
			htColsAndValues.put( getColumnInfo("LAST_MODIFIED"),  String.valueOf(m_LastModified) );
		}
		if ( m_LastModUser != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("LAST_MOD_USER"), m_LastModUser );
		}
		if ( m_Enabled != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("ENABLED"), m_Enabled );
		}
		if ( m_ScheduleType != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("SCHEDULE_TYPE"), m_ScheduleType );
		}
		if ( m_StartYear != Double.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("START_YEAR"),  String.valueOf(m_StartYear) );
		}
		if ( m_StartMonth != Double.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("START_MONTH"),  String.valueOf(m_StartMonth) );
		}
		if ( m_StartDay != Double.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("START_DAY"),  String.valueOf(m_StartDay) );
		}
		if ( m_StartHour != Double.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("START_HOUR"),  String.valueOf(m_StartHour) );
		}
		if ( m_StartMinute != Double.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("START_MINUTE"),  String.valueOf(m_StartMinute) );
		}
		if ( m_RepeatType != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("REPEAT_TYPE"), m_RepeatType );
		}
		if ( m_IntervalType != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("INTERVAL_TYPE"), m_IntervalType );
		}
		if ( m_IntervalNumber != Double.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("INTERVAL_NUMBER"),  String.valueOf(m_IntervalNumber) );
		}
		if ( m_RunSunday != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("RUN_SUNDAY"), m_RunSunday );
		}
		if ( m_RunMonday != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("RUN_MONDAY"), m_RunMonday );
		}
		if ( m_RunTuesday != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("RUN_TUESDAY"), m_RunTuesday );
		}
		if ( m_RunWednesday != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("RUN_WEDNESDAY"), m_RunWednesday );
		}
		if ( m_RunThursday != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("RUN_THURSDAY"), m_RunThursday );
		}
		if ( m_RunFriday != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("RUN_FRIDAY"), m_RunFriday );
		}
		if ( m_RunSaturday != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("RUN_SATURDAY"), m_RunSaturday );
		}
		if ( m_TimezoneType != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("TIMEZONE_TYPE"), m_TimezoneType );
		}
		if ( m_GlobalType != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("GLOBAL_TYPE"), m_GlobalType );
		}
		if ( m_Timezone != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("TIMEZONE"), m_Timezone );
		}
		if ( m_Arguments != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("ARGUMENTS"), m_Arguments );
		}
		if ( m_AlertId != Integer.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("ALERT_ID"),  String.valueOf(m_AlertId) );
		}
		if ( m_HighRunNumber != Integer.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("HIGH_RUN_NUMBER"),  String.valueOf(m_HighRunNumber) );
		}
		if ( m_ComputerId != Integer.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("COMPUTER_ID"),  String.valueOf(m_ComputerId) );
		}
		if ( m_AverageDuration != Double.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("AVERAGE_DURATION"),  String.valueOf(m_AverageDuration) );
		}
		if ( m_DelayedEnable != DBConstants.INVALID_STRING_VALUE )
		{
			htColsAndValues.put( getColumnInfo("DELAYED_ENABLE"), m_DelayedEnable );
		}
		// -32768 is Short.MIN_VALUE, the unset marker for the short fields. Unlike the int and
		// double columns, short and long values are stored as boxed Short and Long objects rather
		// than strings, so the table holds mixed value types.
		if ( m_Automatic != -32768 )
		{
			htColsAndValues.put( getColumnInfo("AUTOMATIC"),  m_Automatic );
		}
		if ( m_AutomaticState != -32768 )
		{
			htColsAndValues.put( getColumnInfo("AUTOMATIC_STATE"),  m_AutomaticState );
		}
		// Long fields use Long.MIN_VALUE as unset, so a value of 0 is still written.
		if ( m_AutomaticRun1 != Long.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("AUTOMATIC_RUN_1"),  m_AutomaticRun1 );
		}
		if ( m_AutomaticRun2 != Long.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("AUTOMATIC_RUN_2"),  m_AutomaticRun2 );
		}
		if ( m_AutomaticRun3 != Long.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("AUTOMATIC_RUN_3"),  m_AutomaticRun3 );
		}
		if ( m_AutomaticRun4 != Long.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("AUTOMATIC_RUN_4"),  m_AutomaticRun4 );
		}
		if ( m_AutomaticRun5 != Long.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("AUTOMATIC_RUN_5"),  m_AutomaticRun5 );
		}
		if ( m_AutomaticRun6 != Long.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("AUTOMATIC_RUN_6"),  m_AutomaticRun6 );
		}
		if ( m_AutomaticRun7 != Long.MIN_VALUE )
		{
			htColsAndValues.put( getColumnInfo("AUTOMATIC_RUN_7"),  m_AutomaticRun7 );
		}
		
	}

	/** Insert row into database using attribute values set in the object.
		@param con database connection. 
	 */

	public boolean insert(DBConnection con) throws SQLException 
	{
		// htColsAndValues is shared with update, so it is emptied first. Otherwise columns left
		// from an earlier call would be carried into this insert.
		htColsAndValues.clear();
		
		// Keys are checked and added in the order JOB_TYPE, CREATOR, NAME, and the first unset one
		// aborts before any database call. For example, with CREATOR unset the message names
		// CREATOR, and NAME is never checked.
		if ( m_JobType == DBConstants.INVALID_STRING_VALUE )
		{
			throw new SQLException("ERROR: key JOB_TYPE not found");
		}
		htColsAndValues.put(getColumnInfo("JOB_TYPE"), m_JobType );
		
		if ( m_Creator == DBConstants.INVALID_STRING_VALUE )
		{
			throw new SQLException("ERROR: key CREATOR not found");
		}
		htColsAndValues.put(getColumnInfo("CREATOR"), m_Creator );
		
		if ( m_Name == DBConstants.INVALID_STRING_VALUE )
		{
			throw new SQLException("ERROR: key NAME not found");
		}
		htColsAndValues.put(getColumnInfo("NAME"), m_Name );
		
		// Non-key columns are added only when set, so unset ones never reach performInsert as
		// sentinel values.
		setNonKeyValues(htColsAndValues);
		
		return DBQueryAssistant.performInsert( "T_SCHEDULE",
			con,
			htColsAndValues );
	}
	
	/** Insert row into database using attribute values in passed hashtable.
		@param con database connection. 
		@param htinput passed hashtable with all attributes.
	 */

	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException 
	{
		// Works only from the caller's table and reads neither the object's fields nor the shared
		// tables. The three keys must map to non-null values under the exact keys getColumnInfo
		// returns. htinput is then passed on as is, extra columns included.
		if ( con == null || htinput == null )
			throw new SQLException("ERROR invalid input");

		if ( htinput.get(getColumnInfo("JOB_TYPE")) == null )
			throw new SQLException(" ERROR: key JOB_TYPE not found");
		
		if ( htinput.get(getColumnInfo("CREATOR")) == null )
			throw new SQLException(" ERROR: key CREATOR not found");
		
		if ( htinput.get(getColumnInfo("NAME")) == null )
			throw new SQLException(" ERROR: key NAME not found");
		
		return DBQueryAssistant.performInsert( "T_SCHEDULE",
			con,
			htinput );
	}

	/** Updates a row in database using the attribute values set in the object.
		@param con database connection. 
	 */

	public int update(DBConnection con) throws SQLException
	{
		// Both shared tables are emptied because this method fills the value set and the where
		// clause anew on each call.
		htColsAndValues.clear();
		htWhereClause.clear();
		
		if ( m_JobType == DBConstants.INVALID_STRING_VALUE )
		{
			throw new SQLException("ERROR: key JOB_TYPE not found");
		}
		// Keys go only into the where clause, so the row is matched on JOB_TYPE, CREATOR and NAME,
		// and this method never changes those three columns.
		htWhereClause.put(getColumnInfo("JOB_TYPE"), m_JobType );
		
		if ( m_Creator == DBConstants.INVALID_STRING_VALUE )
		{
			throw new SQLException("ERROR: key CREATOR not found");
		}
		htWhereClause.put(getColumnInfo("CREATOR"), m_Creator );
		
		if ( m_Name == DBConstants.INVALID_STRING_VALUE )
		{
			throw new SQLException("ERROR: key NAME not found");
		}
		htWhereClause.put(getColumnInfo("NAME"), m_Name );
		
		// Only non-key fields that are set become values to write. If none are set, the value
		// table given to performUpdate is empty.
		setNonKeyValues(htColsAndValues);
		
		if ( htWhereClause.size() == 0 )
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		return DBQueryAssistant.performUpdate( "T_SCHEDULE",
			con,
			htColsAndValues,
			htWhereClause );
	}

	/** Updates a row in database using attributes information present in hashtable.
		@param con database connection. 
		@param htinput hashtable containing values.
	 */

	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if ( con == null || htinput == null )
			throw new SQLException("ERROR invalid input");
		
		// Only htWhereClause is reset here, since htColsAndValues is not used and htinput itself
		// serves as the value set.
		htWhereClause.clear();
		
		if ( htinput.get(getColumnInfo("JOB_TYPE")) == null )
			throw new SQLException(" ERROR: key JOB_TYPE not found");
		// The key values are copied from htinput into the where clause, yet htinput is still
		// passed whole as the value set. The three key columns therefore also appear among the
		// values, with the same values they are matched on.
		htWhereClause.put(getColumnInfo("JOB_TYPE"), htinput.get(getColumnInfo("JOB_TYPE")) );
		
		if ( htinput.get(getColumnInfo("CREATOR")) == null )
			throw new SQLException(" ERROR: key CREATOR not found");
		htWhereClause.put(getColumnInfo("CREATOR"), htinput.get(getColumnInfo("CREATOR")) );
		
		if ( htinput.get(getColumnInfo("NAME")) == null )
			throw new SQLException(" ERROR: key NAME not found");
		htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")) );
		
		if ( htWhereClause.size() == 0 )
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		return DBQueryAssistant.performUpdate( "T_SCHEDULE",
			con,
			htinput,
			htWhereClause );
	}

	/** Deletes a row in database using the primary key attribute values set in the object.
		@param con database connection. 
	 */

	public int delete(DBConnection con) throws SQLException
	{
		// Matches on all three key columns, so only rows with that exact JOB_TYPE, CREATOR and
		// NAME are removed. The count from performDelete is returned unchanged.
		htWhereClause.clear();
		
		if ( m_JobType == DBConstants.INVALID_STRING_VALUE )
		{
			throw new SQLException("ERROR: key JOB_TYPE not found");
		}
		htWhereClause.put(getColumnInfo("JOB_TYPE"), m_JobType );
		
		if ( m_Creator == DBConstants.INVALID_STRING_VALUE )
		{
			throw new SQLException("ERROR: key CREATOR not found");
		}
		htWhereClause.put(getColumnInfo("CREATOR"), m_Creator );
		
		if ( m_Name == DBConstants.INVALID_STRING_VALUE )
		{
			throw new SQLException("ERROR: key NAME not found");
		}
		htWhereClause.put(getColumnInfo("NAME"), m_Name );
		
		if ( htWhereClause.size() == 0 )
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		return DBQueryAssistant.performDelete( "T_SCHEDULE",
			con,
			htWhereClause );
	}

	/** Deletes a row in database using the primary key attributes present in hashtable.
		@param con database connection. 
		@param htinput hashtable with all primary key values.
	 */

	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if ( con == null || htinput == null )
			throw new SQLException("ERROR invalid input");
		
		// Key values are read from htinput, but only those three reach performDelete, and any
		// other entries in htinput are ignored.
		htWhereClause.clear();
		
		if ( htinput.get(getColumnInfo("JOB_TYPE")) == null )
			throw new SQLException(" ERROR: key JOB_TYPE not found");
		htWhereClause.put(getColumnInfo("JOB_TYPE"), htinput.get(getColumnInfo("JOB_TYPE")) );
		
		if ( htinput.get(getColumnInfo("CREATOR")) == null )
			throw new SQLException(" ERROR: key CREATOR not found");
		htWhereClause.put(getColumnInfo("CREATOR"), htinput.get(getColumnInfo("CREATOR")) );
		
		if ( htinput.get(getColumnInfo("NAME")) == null )
			throw new SQLException(" ERROR: key NAME not found");
		htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")) );
		
		if ( htWhereClause.size() == 0 )
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		return DBQueryAssistant.performDelete( "T_SCHEDULE",
			con,
			htWhereClause );
	}

	/** Retrieves a row in database using the primary key attribute values set in the object.
		@param con database connection. 
	    @return true, if a row was found and its values were set in the object, otherwise false.
	 */

    public boolean retrieve(DBConnection con) throws SQLException
    {
		// The object's own key fields form the where clause. On a hit, every field, keys included,
		// is overwritten from the row.
		htWhereClause.clear();
		
		if ( m_JobType == DBConstants.INVALID_STRING_VALUE )
		{
			throw new SQLException("ERROR: key JOB_TYPE not found");
		}
		htWhereClause.put(getColumnInfo("JOB_TYPE"), m_JobType );
		
		if ( m_Creator == DBConstants.INVALID_STRING_VALUE )
		{
			throw new SQLException("ERROR: key CREATOR not found");
		}
		htWhereClause.put(getColumnInfo("CREATOR"), m_Creator );
		
		if ( m_Name == DBConstants.INVALID_STRING_VALUE )
		{
			throw new SQLException("ERROR: key NAME not found");
		}
		htWhereClause.put(getColumnInfo("NAME"), m_Name );
		
			if ( htWhereClause.size() == 0 )
					throw new SQLException("Method does not work as no primary keys are specified for this table");
				// DBrs is declared before the try so the finally block can close its statement
				// whether reading the row succeeds or throws.
				DBResultSet DBrs = null;
				boolean res = false;
			
				try
				{
					DBrs = DBQueryAssistant.performRetrieve( "T_SCHEDULE", 
						con,
						htWhereClause,
						null );
				
						// Only the first matching row is read. If none matches, the fields stay as
						// they were and false is returned.
						if (DBrs.next() )
						{
				    	setFields( con, DBrs );
						res = true;
				}
			}
			finally
			{
				// The null test covers performRetrieve throwing before DBrs is assigned, when
				// there is no statement to close.
				if ( DBrs != null )
					DBrs.getStatement().close();
			}
			
			return res;	
    }
            

    /** Retrieves a row in database using the primary key attributes present in hashtable.
		@param con database connection. 
		@param htinput with all primary key values
	 	@return Reference handle pointing to an instance of the retrieved object, or null if no row was found.
	 */

    public static Schedule retrieve( DBConnection con, Hashtable htinput) throws SQLException
    {
		// Being static, this method builds its own local where clause instead of touching any
		// instance table, and needs no existing Schedule.
		if ( con == null || htinput == null )
			throw new SQLException("ERROR invalid input");
	
		Hashtable htWhereClause = new Hashtable();
		Schedule el = null;
				
		if ( htinput.get(getColumnInfo("JOB_TYPE")) == null )
			throw new SQLException(" ERROR: key JOB_TYPE not found");
		htWhereClause.put(getColumnInfo("JOB_TYPE"), htinput.get(getColumnInfo("JOB_TYPE")) );
			
		if ( htinput.get(getColumnInfo("CREATOR")) == null )
			throw new SQLException(" ERROR: key CREATOR not found");
		htWhereClause.put(getColumnInfo("CREATOR"), htinput.get(getColumnInfo("CREATOR")) );
			
		if ( htinput.get(getColumnInfo("NAME")) == null )
			throw new SQLException(" ERROR: key NAME not found");
		htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")) );
			
		if ( htWhereClause.size() == 0 )
					throw new SQLException("Method does not work as no primary keys are specified for this table");
				DBResultSet DBrs = null;
				
				try
				{
					DBrs = DBQueryAssistant.performRetrieve( "T_SCHEDULE", 
						con,
						htWhereClause,
						null );
				
						if (DBrs.next() )
						{
							// A Schedule is created only when a row exists, so a miss returns null
							// rather than an empty object.
							el  = new Schedule(); 	
							el.setFields( con, DBrs );
						}
			}
			finally
			{
				if ( DBrs != null )
					DBrs.getStatement().close();
			}
			
			return el;	
    }
            
	/** Updates the row in database with primary key and values attributes present in hashtables.
		@param con database connection. 
		@param htinput hashtable with values attributes present non keys
		@param htWhereClause hashtable with values attributes present for primary keys
		@return int number of rows affected by the operation.
	 */

	public static int update( DBConnection con, Hashtable htinput, Hashtable htWhereClause )
			throws SQLException
	{
		// No key columns are required here. htWhereClause is passed on as given, so it may match
		// any number of rows, and htinput is not filtered.
		if ( con == null || htinput == null || htWhereClause == null )
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performUpdate( "T_SCHEDULE",
						 con,
						 htinput,
						 htWhereClause );
	}

	/** Deletes rows in database using attribute values in passed hashtable.
		@param con database connection. 
		@param htWhereClause hashtable with values attributes present for primary keys
	 */

	public static int deletes(DBConnection con, Hashtable htWhereClause )
			throws SQLException
	{
		// Unlike delete, this accepts any where clause without checking for the three key columns,
		// so every row matching it is deleted.
		if ( con == null || htWhereClause == null )
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performDelete( "T_SCHEDULE",
							 con,
							 htWhereClause );
	}

	/** Sets the attribute values from the current row of the result set.*/

	protected void setFields( DBConnection con, DBResultSet DBrs ) throws SQLException
	{
		// Reads each column by name from the current row and stores it through the inherited
		// setters, so DBrs must already sit on a row. retrieve calls next() first, and the cursor
		// getters use whatever row DBrs is on.
		setScheduleId( DBrs.getInt("SCHEDULE_ID") ); 
		setCreator( DBrs.getString("CREATOR") ); 
		setName( DBrs.getString("NAME") ); 
		setDescription( DBrs.getString("DESCRIPTION") ); 
		setLastModified( DBrs.getDouble("LAST_MODIFIED") ); 
		setLastModUser( DBrs.getString("LAST_MOD_USER") ); 
		setEnabled( DBrs.getString("ENABLED") ); 
		setScheduleType( DBrs.getString("SCHEDULE_TYPE") ); 
		setStartYear( DBrs.getDouble("START_YEAR") ); 
		setStartMonth( DBrs.getDouble("START_MONTH") ); 
		setStartDay( DBrs.getDouble("START_DAY") ); 
		setStartHour( DBrs.getDouble("START_HOUR") ); 
		setStartMinute( DBrs.getDouble("START_MINUTE") ); 
		setRepeatType( DBrs.getString("REPEAT_TYPE") ); 
		setIntervalType( DBrs.getString("INTERVAL_TYPE") ); 
		setIntervalNumber( DBrs.getDouble("INTERVAL_NUMBER") ); 
		setRunSunday( DBrs.getString("RUN_SUNDAY") ); 
		setRunMonday( DBrs.getString("RUN_MONDAY") ); 
		setRunTuesday( DBrs.getString("RUN_TUESDAY") ); 
		setRunWednesday( DBrs.getString("RUN_WEDNESDAY") ); 
		setRunThursday( DBrs.getString("RUN_THURSDAY") ); 
		setRunFriday( DBrs.getString("RUN_FRIDAY") ); 
		setRunSaturday( DBrs.getString("RUN_SATURDAY") ); 
		setTimezoneType( DBrs.getString("TIMEZONE_TYPE") ); 
		setGlobalType( DBrs.getString("GLOBAL_TYPE") ); 
		setTimezone( DBrs.getString("TIMEZONE") ); 
		setArguments( DBrs.getString("ARGUMENTS") ); 
		setAlertId( DBrs.getInt("ALERT_ID") ); 
		setJobType( DBrs.getString("JOB_TYPE") ); 
		setHighRunNumber( DBrs.getInt("HIGH_RUN_NUMBER") ); 
		setComputerId( DBrs.getInt("COMPUTER_ID") ); 
		setAverageDuration( DBrs.getDouble("AVERAGE_DURATION") ); 
		setDelayedEnable( DBrs.getString("DELAYED_ENABLE") ); 
		// Short and long columns are read with getShort and getLong, the same types
		// setNonKeyValues stores as boxed values.
		setAutomatic( DBrs.getShort( "AUTOMATIC" ) ); 
		setAutomaticState( DBrs.getShort( "AUTOMATIC_STATE" ) ); 
		setAutomaticRun1( DBrs.getLong( "AUTOMATIC_RUN_1" ) ); 
		setAutomaticRun2( DBrs.getLong( "AUTOMATIC_RUN_2" ) ); 
		setAutomaticRun3( DBrs.getLong( "AUTOMATIC_RUN_3" ) ); 
		setAutomaticRun4( DBrs.getLong( "AUTOMATIC_RUN_4" ) ); 
		setAutomaticRun5( DBrs.getLong( "AUTOMATIC_RUN_5" ) ); 
		setAutomaticRun6( DBrs.getLong( "AUTOMATIC_RUN_6" ) ); 
		setAutomaticRun7( DBrs.getLong( "AUTOMATIC_RUN_7" ) ); 
	}
}
