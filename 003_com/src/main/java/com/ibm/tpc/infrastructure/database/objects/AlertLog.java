package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TAlertLogTable;

import java.util.Hashtable;
import java.util.Vector;

/** <p>
 *  AlertLog.java: is the bean for the table T_ALERT_LOG. <p>
 *  This bean implements the standard jdbc methods insert, update, delete, retrieve for querying the database <p>
 */
 
public class AlertLog extends TAlertLogTable
{

	/**
	 * Cursor over T_ALERT_LOG rows matching htWhereClause, limited to the given columns. It keeps
	 * the connection so each row can be turned into an AlertLog.
	 */
	public static class AlertLogCursor extends DBCursor
	{
		/**
		 * One instance reused by getAttributes(). Every call overwrites it, so callers must copy
		 * what they need before moving the cursor.
		 */
		private AlertLog element = new AlertLog();
		private DBConnection con;
		public AlertLogCursor(DBConnection con, Hashtable htWhereClause, 
						 Vector columns) throws java.sql.SQLException
		 {
			 super("T_ALERT_LOG", con, htWhereClause, columns);
			 this.con = con;
		 }
		/**
		 * Returns a new AlertLog for the current row, so results stay valid after the cursor moves
		 * on. Returns null when there is no result set.
		 */
		public AlertLog getObject() throws java.sql.SQLException
		{
			AlertLog el=null;
			if (DBrs != null)
			{
				el = new AlertLog();
				el.setFields(con, DBrs); 
			}
			return el;
		}	
		/**
		 * Refills and returns the shared element instead of allocating one per row. A later call
		 * changes objects returned earlier.
		 */
		public AlertLog getAttributes() throws java.sql.SQLException
		{
			if (DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			else
				return null;
		}
	}    
	public static AlertLogCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws java.sql.SQLException
	{
		return new AlertLogCursor(con, htWhereClause, columns);
	}
	/**
	 * This method constructs a default class object <p>
	 */
	public AlertLog()
	{
		// clear() resets every field. The key check in insert, update, delete and retrieve relies
		// on the key being at its unset value (Integer.MIN_VALUE) until it is assigned.
		clear();
	}
	/**
	 * This method is a constructor for the class <p>
	 * @param	AlertLogId Key field of table T_ALERT_LOG 
	 * @param	AlertId Data Column of type INTEGER 
	 * @param	NotifyUser Data Column of type VARCHAR 
	 * @param	ProductId Data Column of type INTEGER 
	 * @param	ComputerId Data Column of type INTEGER 
	 * @param	ResourceId Data Column of type INTEGER 
	 * @param	ResourceType Data Column of type SMALLINT 
	 * @param	AlertCondition Data Column of type SMALLINT 
	 * @param	ThresholdType Data Column of type VARCHAR 
	 * @param	ThresholdValue Data Column of type FLOAT 
	 * @param	ViolatingValue Data Column of type FLOAT 
	 * @param	PreviousValue Data Column of type FLOAT 
	 * @param	ViolatorId Data Column of type INTEGER 
	 * @param	ViolatorType Data Column of type SMALLINT 
	 * @param	FirstAlertTime Data Column of type TIMESTAMP 
	 * @param	LastAlertTime Data Column of type TIMESTAMP 
	 * @param	AlertCount Data Column of type INTEGER 
	 * @param	State Data Column of type VARCHAR 
	 * @param	ScriptComputerId Data Column of type INTEGER 
	 * @param	ScriptLogFile Data Column of type VARCHAR 
	 * @param	ScriptName Data Column of type VARCHAR 
	 * @param	Msg Data Column of type VARCHAR 
	 * @param	DbmsType Data Column of type VARCHAR 
	 * @param	ParentId Data Column of type INTEGER 
	 * @param	JobLogFile Data Column of type VARCHAR 
	 * @param	ResourceName Data Column of type VARCHAR 
	 * @param	Sev Data Column of type VARCHAR 
	 * @param	Category Data Column of type SMALLINT 
	 * @param	ToplevelType Data Column of type SMALLINT 
	 * @param	ToplevelId Data Column of type INTEGER 
	 */
	public AlertLog(int AlertLogId, int AlertId, String NotifyUser, int ProductId, 
int ComputerId, int ResourceId, short ResourceType, short AlertCondition, 
String ThresholdType, double ThresholdValue, double ViolatingValue, double PreviousValue, 
int ViolatorId, short ViolatorType, java.sql.Timestamp FirstAlertTime, java.sql.Timestamp LastAlertTime, 
int AlertCount, String State, int ScriptComputerId, String ScriptLogFile, 
String ScriptName, String Msg, String DbmsType, int ParentId, 
String JobLogFile, String ResourceName, String Sev, short Category, 
short ToplevelType, int ToplevelId)
	{
		// clear() runs first so inherited state is reset before each column is assigned. Every
		// column is set here, so the sentinel checks in setNonKeyValues see exactly the values
		// passed in.
		clear();
		m_AlertLogId = AlertLogId;
		m_AlertId = AlertId;
		m_NotifyUser = NotifyUser;
		m_ProductId = ProductId;
		m_ComputerId = ComputerId;
		m_ResourceId = ResourceId;
		m_ResourceType = ResourceType;
		m_AlertCondition = AlertCondition;
		m_ThresholdType = ThresholdType;
		m_ThresholdValue = ThresholdValue;
		m_ViolatingValue = ViolatingValue;
		m_PreviousValue = PreviousValue;
		m_ViolatorId = ViolatorId;
		m_ViolatorType = ViolatorType;
		m_FirstAlertTime = FirstAlertTime;
		m_LastAlertTime = LastAlertTime;
		m_AlertCount = AlertCount;
		m_State = State;
		m_ScriptComputerId = ScriptComputerId;
		m_ScriptLogFile = ScriptLogFile;
		m_ScriptName = ScriptName;
		m_Msg = Msg;
		m_DbmsType = DbmsType;
		m_ParentId = ParentId;
		m_JobLogFile = JobLogFile;
		m_ResourceName = ResourceName;
		m_Sev = Sev;
		m_Category = Category;
		m_ToplevelType = ToplevelType;
		m_ToplevelId = ToplevelId;
	}
	/**
	 * Adds only the columns holding a real value. The unset markers are Integer.MIN_VALUE for
	 * ints, -32768 (Short.MIN_VALUE) for shorts, Double.MIN_VALUE for doubles, and the DBConstants
	 * invalid values for strings and timestamps. Skipped columns are left out of the insert and
	 * left unchanged by the update. So a column whose real value equals its marker can never be
	 * written through this path. For example, an AlertCount of Integer.MIN_VALUE is dropped.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
	      
		if (m_AlertId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ALERT_ID"),String.valueOf(m_AlertId));
		
               
		// Strings and timestamps are compared with != by reference. Only the exact DBConstants
		// instance counts as unset; an equal but separate object is still written.
		if (m_NotifyUser != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("NOTIFY_USER"),m_NotifyUser);
		
               
		if (m_ProductId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PRODUCT_ID"),String.valueOf(m_ProductId));
		
               
		if (m_ComputerId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("COMPUTER_ID"),String.valueOf(m_ComputerId));
		
               
		if (m_ResourceId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("RESOURCE_ID"),String.valueOf(m_ResourceId));
		
               
		if (m_ResourceType != -32768)
			htColsAndValues.put(getColumnInfo("RESOURCE_TYPE"),String.valueOf(m_ResourceType));
		
               
		if (m_AlertCondition != -32768)
			htColsAndValues.put(getColumnInfo("ALERT_CONDITION"),String.valueOf(m_AlertCondition));
		
               
		if (m_ThresholdType != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("THRESHOLD_TYPE"),m_ThresholdType);
		
               
		// Double.MIN_VALUE is the smallest positive double (about 4.9e-324), not the most
		// negative. Negative thresholds are therefore written normally.
		if (m_ThresholdValue != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("THRESHOLD_VALUE"),String.valueOf(m_ThresholdValue));
		
               
		if (m_ViolatingValue != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VIOLATING_VALUE"),String.valueOf(m_ViolatingValue));
		
               
		if (m_PreviousValue != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PREVIOUS_VALUE"),String.valueOf(m_PreviousValue));
		
               
		if (m_ViolatorId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VIOLATOR_ID"),String.valueOf(m_ViolatorId));
		
               
		if (m_ViolatorType != -32768)
			htColsAndValues.put(getColumnInfo("VIOLATOR_TYPE"),String.valueOf(m_ViolatorType));
		
               
		if (m_FirstAlertTime != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("FIRST_ALERT_TIME"),m_FirstAlertTime);
		
               
		if (m_LastAlertTime != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("LAST_ALERT_TIME"),m_LastAlertTime);
		
               
		if (m_AlertCount != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ALERT_COUNT"),String.valueOf(m_AlertCount));
		
               
		if (m_State != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("STATE"),m_State);
		
               
		if (m_ScriptComputerId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SCRIPT_COMPUTER_ID"),String.valueOf(m_ScriptComputerId));
		
               
		if (m_ScriptLogFile != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SCRIPT_LOG_FILE"),m_ScriptLogFile);
		
               
		if (m_ScriptName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SCRIPT_NAME"),m_ScriptName);
		
               
		if (m_Msg != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("MSG"),m_Msg);
		
               
		if (m_DbmsType != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DBMS_TYPE"),m_DbmsType);
		
               
		if (m_ParentId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PARENT_ID"),String.valueOf(m_ParentId));
		
               
		if (m_JobLogFile != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("JOB_LOG_FILE"),m_JobLogFile);
		
               
		if (m_ResourceName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("RESOURCE_NAME"),m_ResourceName);
		
               
		if (m_Sev != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SEV"),m_Sev);
		
               
		if (m_Category != -32768)
			htColsAndValues.put(getColumnInfo("CATEGORY"),String.valueOf(m_Category));
		
               
		if (m_ToplevelType != -32768)
			htColsAndValues.put(getColumnInfo("TOPLEVEL_TYPE"),String.valueOf(m_ToplevelType));
		
               
		if (m_ToplevelId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TOPLEVEL_ID"),String.valueOf(m_ToplevelId));
		
               
	}   //private void setNonKeyValues(Hashtable htColsAndValues)
	/**
	 * This method is used to issue an insert query <p>
	 * @param con This is the database connection object on which the query is executed <p>
	 * @return boolean indication successful operation
	 * @throws java.sql.SQLException When an error occurs 
	 * @throws java.sql.SQLException	SQLExecption when no key found 
	*/
	@Override
	public boolean insert(DBConnection con) throws java.sql.SQLException
	{
		
		// htColsAndValues is instance state shared across calls. It is cleared so columns from an
		// earlier insert or update do not leak into this one.
		htColsAndValues.clear();
		// ALERT_LOG_ID is the only key and is never generated here. Inserting without it is
		// rejected before any SQL runs.
		if (m_AlertLogId == Integer.MIN_VALUE)
			throw new java.sql.SQLException("ERROR: key ALERT_LOG_ID not found");
		htColsAndValues.put(getColumnInfo("ALERT_LOG_ID"), String.valueOf(m_AlertLogId));
		setNonKeyValues(htColsAndValues); 
		return DBQueryAssistant.performInsert("T_ALERT_LOG",con, htColsAndValues);
	}//public boolean insert(DBConnection con) throws java.sql.SQLException*
	/**
	 * This method is used to issue an insert query 
	 * @param con This is the database connection object on which the query is executed
	 * @param htinput A Hashtable containing values to be inserted <p>
	 * @return boolean indication successful operation
	 * @throws java.sql.SQLException When an error occurs 
	*/
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws java.sql.SQLException
	{
		
		if (con==null || htinput==null)
			throw new java.sql.SQLException("ERROR invalid input");
		// htinput is inserted as given, so it must already contain the key, keyed by its column
		// info.
		if (htinput.get(getColumnInfo("ALERT_LOG_ID")) == null)
			throw new java.sql.SQLException(" ERROR: key ALERT_LOG_ID not found");
		return DBQueryAssistant.performInsert("T_ALERT_LOG", con, htinput);
	}//public boolean insert(DBConnection con, Hashtable htinput) throws java.sql.SQLException*
	/**
	 * This method is used to issue an update of a row by filling the class object <p>
	 * @param con This is the database connection object on which the query is executed <p>
	 * @return int indication number of rows updated
	 * @throws java.sql.SQLException When an error occurs 
	*/
	@Override
	public int update(DBConnection con) throws java.sql.SQLException
	{
		
		// Both shared tables are cleared because this object may have been used for an earlier
		// operation. Stale entries would widen the SET or WHERE clause.
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_AlertLogId == Integer.MIN_VALUE)
			throw new java.sql.SQLException("ERROR: key ALERT_LOG_ID not found");
		htWhereClause.put(getColumnInfo("ALERT_LOG_ID"),String.valueOf(m_AlertLogId)); 
		// Only set columns are updated. An object built with the default constructor plus a key
		// updates nothing but what was assigned afterwards.
		setNonKeyValues(htColsAndValues); 
		if (htWhereClause.size() == 0)
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_ALERT_LOG",con,htColsAndValues,htWhereClause);
	}//public int update(DBConnection con) throws java.sql.SQLException*
	/**
	 * This method is used to issue an update of a row <p>
	 * @param con This is the database connection object on which the query is executed <p>
	 * @param htinput values to be filled with the key names of the primary keys <p>
	 * @return int indication number of rows updated
	 * @throws java.sql.SQLException When an error occurs 
	*/
	@Override
	public int update(DBConnection con, Hashtable htinput) throws java.sql.SQLException
	{
		
		if (con==null || htinput==null)
			throw new java.sql.SQLException("ERROR invalid input");
		htWhereClause.clear(); 
		if (htinput.get(getColumnInfo("ALERT_LOG_ID")) == null)
			throw new java.sql.SQLException(" ERROR: key ALERT_LOG_ID not found");
		// The key value is taken from htinput for the WHERE clause. htinput itself is still passed
		// whole as the SET values, so the key is also written back to the same value.
		htWhereClause.put(getColumnInfo("ALERT_LOG_ID"), htinput.get(getColumnInfo("ALERT_LOG_ID")));
		if (htWhereClause.size() == 0)
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_ALERT_LOG", con, htinput, htWhereClause);
	}//public int update(DBConnection con, Hashtable htinput) throws java.sql.SQLException*
	/**
	 * This method is used to issue a database table delete <p>
	 * @param con This is the database connection object on which the query is executed
	 * @return int indication number of rows deleted
	 * @throws java.sql.SQLException When an error occurs 
	*/
	@Override
	public int delete(DBConnection con) throws java.sql.SQLException
	{
		// Deletes at most the row with this key. Every other field is ignored.
		htWhereClause.clear();
		if (m_AlertLogId == Integer.MIN_VALUE)
			throw new java.sql.SQLException("ERROR: key ALERT_LOG_ID not found");
		htWhereClause.put(getColumnInfo("ALERT_LOG_ID"),String.valueOf(m_AlertLogId)); 
		if (htWhereClause.size() == 0)
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_ALERT_LOG", con, htWhereClause);
	}//public int	delete(DBConnection con) throws java.sql.SQLException*
	/**
	 * This method is used to issue a database table delete <p>
	 * @param con This is the database connection object on which the query is executed <p>
	 * @param htinput values to used to delete the rows <p>
	 * @return int indication number of rows deleted
	 * @throws java.sql.SQLException When an error occurs 
	*/
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws java.sql.SQLException
	{
		
		if (con==null || htinput==null)
			throw new java.sql.SQLException("ERROR invalid input");
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("ALERT_LOG_ID")) == null)
			throw new java.sql.SQLException(" ERROR: key ALERT_LOG_ID not found");
		htWhereClause.put(getColumnInfo("ALERT_LOG_ID"), htinput.get(getColumnInfo("ALERT_LOG_ID")));
		if (htWhereClause.size() == 0)
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_ALERT_LOG", con, htWhereClause);
	}//public int delete(DBConnection con, Hashtable htinput) throws java.sql.SQLException*
	/**
	 * This method is used to retrieve all columns of a row <p>
	 * @param con This is the database connection object on which the query is executed <p>
	 * @return boolean True if a row was found
	 * @throws java.sql.SQLException When an error occurs 
	*/
	@Override
	public boolean retrieve(DBConnection con) throws java.sql.SQLException
	{
		
		// Loads the row with this key into this object's fields. When no row matches, returns
		// false and leaves the fields as they were.
		htWhereClause.clear();
		if (m_AlertLogId == Integer.MIN_VALUE)
			throw new java.sql.SQLException("ERROR: key ALERT_LOG_ID not found");
		htWhereClause.put(getColumnInfo("ALERT_LOG_ID"),String.valueOf(m_AlertLogId)); 
		if (htWhereClause.size() == 0)
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs=null;
		boolean res = false;
		try
		{
			// Only the first row is read. ALERT_LOG_ID is the key, so there should be at most one.
			DBrs = DBQueryAssistant.performRetrieve("T_ALERT_LOG", con, htWhereClause,null);
			if (DBrs.next())
			{
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			// The statement is closed even if next() or setFields throws. DBrs stays null when
			// performRetrieve itself throws, so there is nothing to close then.
			if (DBrs!=null)
				DBrs.getStatement().close();
		}
		return res;
	}// public boolean retrieve(DBConnection con) throws java.sql.SQLException *
	/**
	 * This method is used to retrieve a row <p>
	 * @param con This is the database connection object on which the query is executed  <p>
	 * @param htinput values to be filled with the key names of the primary keys  <p>
	 * @return AlertLog object of the requested data
	 * @throws java.sql.SQLException When an error occurs 
	*/
	public static AlertLog retrieve(DBConnection con, Hashtable htinput) throws java.sql.SQLException
	{
		
		if (con==null || htinput==null)
			throw new java.sql.SQLException("ERROR invalid input");
		// A local table is used because this method is static and cannot touch the instance
		// htWhereClause. This also means concurrent calls share no state.
		Hashtable htWhereClause = new Hashtable();
		AlertLog el = null;
		// Only ALERT_LOG_ID from htinput is used for the lookup. Any other entries are ignored.
		if (htinput.get(getColumnInfo("ALERT_LOG_ID")) == null)
			throw new java.sql.SQLException(" ERROR: key ALERT_LOG_ID not found");
		htWhereClause.put(getColumnInfo("ALERT_LOG_ID"), htinput.get(getColumnInfo("ALERT_LOG_ID")));
		if (htWhereClause.size() == 0)
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs=null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_ALERT_LOG", con, htWhereClause, null);
			if (DBrs.next())
			{
				el = new AlertLog();
				el.setFields(con, DBrs);
			}
		}
		finally
		{
			if (DBrs!=null)
				DBrs.getStatement().close();
		}
		// null means no row matched the key. Errors are thrown, not returned as null.
		return el;
	}    // aggreated operations of the List
	/**
	 * Unlike the instance update, there is no key check here. htWhereClause decides which rows
	 * change, so a broad clause updates many rows.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
	 throws java.sql.SQLException
	{
		
		if (con==null || htinput==null || htWhereClause==null)
			throw new java.sql.SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_ALERT_LOG",con, htinput, htWhereClause);
	} // public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws java.sql.SQLException
	/**
	 * Deletes every row matching htWhereClause, with no key requirement. The caller decides how
	 * many rows go.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws java.sql.SQLException
	{
		
		if (con==null || htWhereClause==null)
			throw new java.sql.SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_ALERT_LOG", con, htWhereClause);
	}// public static int deletes(DBConnection con, Hashtable htWhereClause) throws java.sql.SQLException
	/**
	 * This method is used to set the attributes of this class object  <p>
	 * @param con This is the database connection object on which the query was executed <p>
	 * @param DBrs This is the database resultset which contains the results from the query execution <p>
	 * @throws java.sql.SQLException When an error occurs 
	*/
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws java.sql.SQLException {
		
		// Columns are read by name, so their order here does not matter. Every column must be
		// present in the result set, which holds when retrieve passes null for the column list. A
		// cursor opened with a narrower column list can fail here.
		setAlertLogId(DBrs.getInt("ALERT_LOG_ID"));
		setAlertId(DBrs.getInt("ALERT_ID"));
		setNotifyUser(DBrs.getString("NOTIFY_USER"));
		setProductId(DBrs.getInt("PRODUCT_ID"));
		setComputerId(DBrs.getInt("COMPUTER_ID"));
		setResourceId(DBrs.getInt("RESOURCE_ID"));
		setResourceType(DBrs.getShort("RESOURCE_TYPE"));
		setAlertCondition(DBrs.getShort("ALERT_CONDITION"));
		setThresholdType(DBrs.getString("THRESHOLD_TYPE"));
		setThresholdValue(DBrs.getDouble("THRESHOLD_VALUE"));
		setViolatingValue(DBrs.getDouble("VIOLATING_VALUE"));
		setPreviousValue(DBrs.getDouble("PREVIOUS_VALUE"));
		setViolatorId(DBrs.getInt("VIOLATOR_ID"));
		setViolatorType(DBrs.getShort("VIOLATOR_TYPE"));
		setFirstAlertTime(DBrs.getTimestamp("FIRST_ALERT_TIME"));
		setLastAlertTime(DBrs.getTimestamp("LAST_ALERT_TIME"));
		setAlertCount(DBrs.getInt("ALERT_COUNT"));
		setState(DBrs.getString("STATE"));
		setScriptComputerId(DBrs.getInt("SCRIPT_COMPUTER_ID"));
		setScriptLogFile(DBrs.getString("SCRIPT_LOG_FILE"));
		setScriptName(DBrs.getString("SCRIPT_NAME"));
		setMsg(DBrs.getString("MSG"));
		setDbmsType(DBrs.getString("DBMS_TYPE"));
		setParentId(DBrs.getInt("PARENT_ID"));
		setJobLogFile(DBrs.getString("JOB_LOG_FILE"));
		setResourceName(DBrs.getString("RESOURCE_NAME"));
		setSev(DBrs.getString("SEV"));
		setCategory(DBrs.getShort("CATEGORY"));
		setToplevelType(DBrs.getShort("TOPLEVEL_TYPE"));
		setToplevelId(DBrs.getInt("TOPLEVEL_ID"));
		
	}// protected void setFields(DBConnection con, DBResultSet DBrs) throws java.sql.SQLException
}
