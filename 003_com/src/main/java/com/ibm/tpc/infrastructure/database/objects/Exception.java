/*
 * Maps rows of the T_PRF_EXCEPTION table to objects whose key is TIME_ID, COMP_ID and THRESH_TYPE,
 * and runs insert, update, delete and retrieve through DBQueryAssistant. Instance methods read the
 * m_ fields inherited from TPrfExceptionTable and treat the MIN_VALUE of each numeric type, or
 * DBConstants.INVALID_STRING_VALUE for the string, as a column with no value. Hashtable overloads
 * take caller-built maps keyed by getColumnInfo results instead of fields. Instance methods clear
 * and refill the inherited htColsAndValues and htWhereClause maps on each call, so those maps hold
 * the last call's columns. Each retrieve copies the row into fields through setFields and closes
 * the statement behind the result set in a finally block.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfExceptionTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Exception extends TPrfExceptionTable {

	  /**
	   * Walks T_PRF_EXCEPTION rows that match the given where-clause map, limited to the given
	   * columns, and turns the current row into an Exception object.
	   */
	  public static class ExceptionCursor extends DBCursor {		  
	      /**
	       * One instance that getAttributes refills for every row, so a caller that keeps its
	       * result sees it overwritten by the next call.
	       */
	      private Exception el       = new Exception();
	      private DBConnection con;

	      public ExceptionCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
	          super("T_PRF_EXCEPTION", con, htWhereClause, columns);
	          this.con = con;
	      }
		  /**
		   * Builds a new object for the current row, so earlier results stay unchanged; returns
		   * null when the cursor has no result set.
		   */
		  public Exception getObject() throws SQLException {
	          Exception el = null;
	          if (DBrs != null) {
	              el = new Exception();
	              el.setFields(con, DBrs);
	          }
	          return el;
		  }
		  /**
		   * Cheaper than getObject because it allocates nothing, but the returned object is the
		   * shared el field and must be copied if it has to outlive the next row.
		   */
		  public Exception getAttributes() throws SQLException {
	          if (DBrs != null) {
	              el.setFields(con,DBrs);
	              return el;
	          }
	          return null;
		  }
	  	}
	  /**
	   * Static factory so callers can open a cursor without naming the nested class.
	   */
	  public static ExceptionCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
	      return new ExceptionCursor(con,htWhereClause,columns);
	  }

  	// Default Constructor
  	public Exception() {
      	// Sets the fields to their no-value markers, so a new object writes no column until a
      	// setter or the other constructor gives it one.
      	super();
      	clear();
    }

	// parameterized Constructor.
	public Exception(int TimeId, int CompId, short ThreshType, int IntervalLen, String MetricVal,
		  short BoundType, double CritStress, double WarnStress, double WarnIdle, double CritIdle, int AlertLogId) {
		// clear runs before the assignments, so any field this constructor does not set keeps its
		// no-value marker.
		super();
		clear();
		m_TimeId = TimeId;
		m_CompId = CompId;
		m_ThreshType = ThreshType;
		m_IntervalLen = IntervalLen;
		m_MetricVal = MetricVal;
		m_BoundType = BoundType;
		m_CritStress = CritStress;
		m_WarnStress = WarnStress;
		m_WarnIdle = WarnIdle;
		m_CritIdle = CritIdle;
		m_AlertLogId = AlertLogId;
	}

	/**
	 * Adds only the columns that hold a value, so an update leaves the other columns as they are
	 * in the database. All values go in as strings; for example, m_IntervalLen 300 becomes "300"
	 * under the INTERVAL_LEN column.
	 */
	private  void setNonKeyValues(Hashtable htColsAndValues){

		if(m_IntervalLen != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));
		if(m_MetricVal != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("METRIC_VAL"),m_MetricVal);
		if(m_BoundType != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("BOUND_TYPE"),String.valueOf(m_BoundType));
		// Double.MIN_VALUE is the smallest positive double, not the most negative one, and it
		// serves as the no-value marker for all four double columns.
		if(m_CritStress != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CRIT_STRESS"),String.valueOf(m_CritStress));
		if(m_WarnStress != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WARN_STRESS"),String.valueOf(m_WarnStress));
		if(m_WarnIdle != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WARN_IDLE"),String.valueOf(m_WarnIdle));
		if(m_CritIdle != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CRIT_IDLE"),String.valueOf(m_CritIdle));
		if(m_AlertLogId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ALERT_LOG_ID"),String.valueOf(m_AlertLogId));
	}

    //this function will not check if the primary keys are correct or not.
 	public boolean insert(DBConnection con)throws SQLException{
  		// Clears the shared map first, so columns from an earlier insert or update on this object
  		// do not leak into this row.
  		htColsAndValues.clear();
		// Each key is checked before it is added, so a missing key throws before any SQL runs and
		// leaves the map holding only the keys checked so far.
		if(m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		htColsAndValues.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
		if(m_CompId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key COMP_ID not found");
		htColsAndValues.put(getColumnInfo("COMP_ID"),String.valueOf(m_CompId));
		if(m_ThreshType == Short.MIN_VALUE)
			throw new SQLException("ERROR: key THRESH_TYPE not found");
		htColsAndValues.put(getColumnInfo("THRESH_TYPE"),String.valueOf(m_ThreshType));
  		// Non-key columns follow the keys; unset ones are left out of the INSERT, so the database
  		// decides their values.
  		setNonKeyValues(htColsAndValues);
  		return DBQueryAssistant.performInsert("T_PRF_EXCEPTION", con, htColsAndValues);
 	}

  	//this function will not check if the primary keys are correct or not.
 	public boolean insert(DBConnection con, Hashtable htinput)throws SQLException{
		// Only checks that the three key columns are present; the map goes to the insert as given,
		// including any other columns it holds.
		if(con == null || htinput == null)throw new SQLException("ERROR invalid input");
  		if(htinput.get(getColumnInfo("TIME_ID"))==null)
			throw new SQLException(" ERROR: key TIME_ID not found");
  		if(htinput.get(getColumnInfo("COMP_ID"))==null)
			throw new SQLException(" ERROR: key COMP_ID not found");
  		if(htinput.get(getColumnInfo("THRESH_TYPE"))==null)
			throw new SQLException(" ERROR: key THRESH_TYPE not found");
		return DBQueryAssistant.performInsert("T_PRF_EXCEPTION", con, htinput);
 	}

   	//this function will not check if the primary keys are correct or not.
	public int update(DBConnection con)throws SQLException{

		// Both shared maps are cleared, because the SET columns and the WHERE keys are built apart
		// from each other in this method.
		htColsAndValues.clear();
		htWhereClause.clear();
		if(m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
		if(m_CompId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key COMP_ID not found");
		htWhereClause.put(getColumnInfo("COMP_ID"),String.valueOf(m_CompId));
		if(m_ThreshType == Short.MIN_VALUE)
			throw new SQLException("ERROR: key THRESH_TYPE not found");
		htWhereClause.put(getColumnInfo("THRESH_TYPE"),String.valueOf(m_ThreshType));
		// Keys go only into the WHERE map and never into the SET map, so this update cannot change
		// a row's key.
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0)throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_PRF_EXCEPTION", con, htColsAndValues, htWhereClause);
	}

  	//this function will not check if the primary keys are correct or not.
	public int update(DBConnection con, Hashtable htinput)throws SQLException{
		// Unlike the field-based update, htinput itself becomes the SET map, so its key columns
		// are written back with the same values they are matched on.
		if(con == null || htinput == null)throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if(htinput.get(getColumnInfo("TIME_ID"))==null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
		if(htinput.get(getColumnInfo("COMP_ID"))==null)
			throw new SQLException(" ERROR: key COMP_ID not found");
		htWhereClause.put(getColumnInfo("COMP_ID"),htinput.get(getColumnInfo("COMP_ID")));
		if(htinput.get(getColumnInfo("THRESH_TYPE"))==null)
			throw new SQLException(" ERROR: key THRESH_TYPE not found");
		htWhereClause.put(getColumnInfo("THRESH_TYPE"),htinput.get(getColumnInfo("THRESH_TYPE")));
		if (htWhereClause.size() == 0)throw new SQLException("Method does not work as no primary keys are specified for this table");

		// Returns the count DBQueryAssistant reports for the update; no matching key gives
		// whatever that method returns for zero rows.
		return DBQueryAssistant.performUpdate("T_PRF_EXCEPTION", con, htinput, htWhereClause);
	}

    //this function will not check if the primary keys are correct or not.
	public int delete(DBConnection con)throws SQLException{

		// Only the WHERE map is needed here; htColsAndValues keeps whatever an earlier insert or
		// update left in it.
		htWhereClause.clear();
		if(m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
		if(m_CompId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key COMP_ID not found");
		htWhereClause.put(getColumnInfo("COMP_ID"),String.valueOf(m_CompId));
		if(m_ThreshType == Short.MIN_VALUE)
			throw new SQLException("ERROR: key THRESH_TYPE not found");
		htWhereClause.put(getColumnInfo("THRESH_TYPE"),String.valueOf(m_ThreshType));
		if (htWhereClause.size() == 0)throw new SQLException("Method does not work as no primary keys are specified for this table");

		// With all three key columns bound, the delete targets a single key combination.
		return DBQueryAssistant.performDelete("T_PRF_EXCEPTION", con, htWhereClause);
	}

    //this function will not check if the primary keys are correct or not.
	public int delete(DBConnection con, Hashtable htinput)throws SQLException{
		if(con == null || htinput == null)throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if(htinput.get(getColumnInfo("TIME_ID"))==null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
		if(htinput.get(getColumnInfo("COMP_ID"))==null)
			throw new SQLException(" ERROR: key COMP_ID not found");
		htWhereClause.put(getColumnInfo("COMP_ID"),htinput.get(getColumnInfo("COMP_ID")));
		if(htinput.get(getColumnInfo("THRESH_TYPE"))==null)
			throw new SQLException(" ERROR: key THRESH_TYPE not found");
		htWhereClause.put(getColumnInfo("THRESH_TYPE"),htinput.get(getColumnInfo("THRESH_TYPE")));
		if (htWhereClause.size() == 0)throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_PRF_EXCEPTION", con, htWhereClause);
	}

    //this function will not check if the primary keys are correct or not.
	public boolean retrieve(DBConnection con)throws SQLException{
		// Needs the three key fields set beforehand; the other fields are replaced by the row's
		// values only when a row is found.
		htWhereClause.clear();
		if(m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
		if(m_CompId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key COMP_ID not found");
		htWhereClause.put(getColumnInfo("COMP_ID"),String.valueOf(m_CompId));
		if(m_ThreshType == Short.MIN_VALUE)
			throw new SQLException("ERROR: key THRESH_TYPE not found");
		htWhereClause.put(getColumnInfo("THRESH_TYPE"),String.valueOf(m_ThreshType));
		if (htWhereClause.size() == 0)throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
		boolean res = false;
		try {
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_EXCEPTION", con, htWhereClause,null);
            // Reads only the first row; with a full key at most one row is expected. If no row is
            // found the fields stay as they were and false is returned.
            if(DBrs.next()){
            	setFields(con, DBrs);
            	res = true;
            }
		} finally {
               // The statement is closed even when next or setFields throws, so a failed read does
               // not leave the statement open.
               if(DBrs != null){
                   DBrs.getStatement().close();
               }
           }
		return res;
	}

	/**
	 * Static form that builds a fresh where-clause map instead of the shared instance one, and
	 * returns a new object, or null when no row matches.
	 */
	public static Exception retrieve(DBConnection con, Hashtable htinput)throws SQLException{
		Exception el = null;
		if(con == null || htinput == null)throw new SQLException("ERROR invalid input");
		// A local map is required because a static method cannot reach the inherited instance
		// htWhereClause.
		Hashtable htWhereClause = new Hashtable();
		if(htinput.get(getColumnInfo("TIME_ID"))==null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
		if(htinput.get(getColumnInfo("COMP_ID"))==null)
			throw new SQLException(" ERROR: key COMP_ID not found");
		htWhereClause.put(getColumnInfo("COMP_ID"),htinput.get(getColumnInfo("COMP_ID")));
		if(htinput.get(getColumnInfo("THRESH_TYPE"))==null)
			throw new SQLException(" ERROR: key THRESH_TYPE not found");
		htWhereClause.put(getColumnInfo("THRESH_TYPE"),htinput.get(getColumnInfo("THRESH_TYPE")));
		if (htWhereClause.size() == 0)throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_EXCEPTION", con, htWhereClause, null);
			// el stays null unless a row exists, which is how the caller tells "not found" apart
			// from a failure, since a failure throws.
			if(DBrs.next()){
		  		el = new Exception();
        		el.setFields(con, DBrs);
        	}
		} finally {
		      if(DBrs != null){
		          DBrs.getStatement().close();
		      }
		}
		return el;
	}

	/**
	 * Passes both maps through unchanged, with no key check, so a where-clause with fewer keys can
	 * update many rows at once.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)throws SQLException{
		if(con == null || htinput == null || htWhereClause == null)throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_PRF_EXCEPTION", con, htinput,htWhereClause);
	}
	/**
	 * Named deletes because it removes every row that matches the given map; an empty map is
	 * passed on to performDelete unchecked.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)throws SQLException{
		if(con == null || htWhereClause == null)throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_PRF_EXCEPTION", con, htWhereClause);
	}

  	/**
  	 * Copies every column of the current row into the fields through the setters, so the result
  	 * set must be placed on a row and must contain all eleven columns.
  	 */
  	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException{
  		setTimeId            ( DBrs.getInt ( "TIME_ID" ) );
  		setCompId            ( DBrs.getInt ( "COMP_ID" ) );
  		setThreshType        ( DBrs.getShort ( "THRESH_TYPE" ) );
  		setIntervalLen       ( DBrs.getInt ( "INTERVAL_LEN" ) );
  		setMetricVal         ( DBrs.getString ( "METRIC_VAL" ) );
  		setBoundType         ( DBrs.getShort ( "BOUND_TYPE" ) );
  		setCritStress        ( DBrs.getDouble ( "CRIT_STRESS" ) );
  		setWarnStress        ( DBrs.getDouble ( "WARN_STRESS" ) );
  		setWarnIdle          ( DBrs.getDouble ( "WARN_IDLE" ) );
  		setCritIdle          ( DBrs.getDouble ( "CRIT_IDLE" ) );
  		setAlertLogId        ( DBrs.getInt ( "ALERT_LOG_ID" ) );
  	}


}
