/*
 * Maps rows of T_PLAN_OPTIMIZATION_TIER_RESULTS to objects keyed by TIER_RESULTS_ID, with insert,
 * update, delete and retrieve built on DBQueryAssistant. Instance methods work from the object's
 * own fields. The overloads that take a Hashtable work from the caller's column-to-value map. Each
 * keyed form refuses to run without a TIER_RESULTS_ID. Writes leave out int fields equal to
 * Integer.MIN_VALUE and double fields equal to Double.MIN_VALUE. Reads fill every field through
 * setFields, either for one key or row by row through the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPlanOptimizationTierResultsTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class OptimizationTierResults extends TPlanOptimizationTierResultsTable{

  /**
   * Turns the inherited DBrs row into objects on demand, and both getters return null when the
   * cursor has no result set.
   */
  public static class OptimizationTierResultsCursor extends DBCursor {
    /**
     * getAttributes refills and returns this one instance on every call, so a reference it
     * returned is overwritten by the next call; use getObject for rows that must be kept.
     */
    private OptimizationTierResults element = new OptimizationTierResults();
    private DBConnection con;
		public OptimizationTierResultsCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_PLAN_OPTIMIZATION_TIER_RESULTS", con, htWhereClause, columns);
			this.con=con;
		}

		public OptimizationTierResults getObject() throws SQLException {
			OptimizationTierResults el = null;
			if (DBrs != null) {
				el = new OptimizationTierResults();
				el.setFields(con,DBrs);
			}
			return el;
		}

		public OptimizationTierResults getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con,DBrs);
				return element;
			}
			return null;
		}
	}

	public static OptimizationTierResultsCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return (new OptimizationTierResultsCursor(con,htWhereClause,columns));
	}

  public OptimizationTierResults() {
    clear();
  }

  /**
   * The fields are set after clear(), so any argument equal to a sentinel is still skipped by the
   * writes.
   */
  public OptimizationTierResults(int tierResultsId, int GenerationJobRunNumber, int tierId, int subsystemId, double originalCapacity, double projectedCapacity, Timestamp updateTimestamp) {
    clear();
    m_TierResultsId = tierResultsId;
    m_GenerationJobRunNumber = GenerationJobRunNumber;
    m_TierId = tierId;
    m_SubsystemId = subsystemId;
    m_OriginalCapacity = originalCapacity;
    m_ProjectedCapacity = projectedCapacity;
    m_UpdateTimestamp = updateTimestamp;

  }

  // Only columns whose field holds a value other than the "unset" sentinel are added.
  private void setNonKeyValues( Hashtable htColsAndValues ) {
    if(m_TierResultsId != Integer.MIN_VALUE){
      htColsAndValues.put(getColumnInfo("TIER_RESULTS_ID"), String.valueOf(m_TierResultsId));
    }
    if(m_GenerationJobRunNumber != Integer.MIN_VALUE){
      htColsAndValues.put(getColumnInfo("GENERATION_JOB_RUN_NUMBER"), String.valueOf(m_GenerationJobRunNumber));
    }
    if(m_TierId != Integer.MIN_VALUE){
      htColsAndValues.put(getColumnInfo("TIER_ID"), String.valueOf(m_TierId));
    }
    if(m_SubsystemId != Integer.MIN_VALUE){
      htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
    }
    // Double.MIN_VALUE is the smallest positive double (about 4.9e-324), not the most negative
    // one, so only a capacity of exactly that value counts as unset.
    if(m_OriginalCapacity != Double.MIN_VALUE){
      htColsAndValues.put(getColumnInfo("ORIGINAL_CAPACITY"), String.valueOf(m_OriginalCapacity));
    }
    if(m_ProjectedCapacity != Double.MIN_VALUE){
      htColsAndValues.put(getColumnInfo("PROJECTED_CAPACITY"), String.valueOf(m_ProjectedCapacity));
    }
    // Reference comparison: the exact sentinel object is skipped, and a null timestamp is left
    // out as well.
    if(m_UpdateTimestamp != null && m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE){
      htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
    }
  }
  /**
   * Writes a new row from the fields, and the key is required. setNonKeyValues also puts
   * TIER_RESULTS_ID, replacing the entry below with the same string. htColsAndValues is instance
   * state shared with update, so it is cleared first to drop leftovers from an earlier call.
   */
  @Override
  public boolean insert(DBConnection con) throws SQLException {
    htColsAndValues.clear();

    if(m_TierResultsId == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key TIER_RESULTS_ID not found");
    }
  htColsAndValues.put(getColumnInfo("TIER_RESULTS_ID"), String.valueOf( m_TierResultsId ));
    setNonKeyValues(htColsAndValues);
    return(DBQueryAssistant.performInsert("T_PLAN_OPTIMIZATION_TIER_RESULTS",con,htColsAndValues));
  }

  /**
   * Inserts the caller's map as given; only the presence of a TIER_RESULTS_ID entry is checked.
   */
  @Override
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
    if(con==null || htinput==null) {
      throw new SQLException("ERROR invalid input");
    }

    if( htinput.get(getColumnInfo("TIER_RESULTS_ID")) == null ) {
      throw new SQLException(" ERROR: key TIER_RESULTS_ID not found");
    }
      return(DBQueryAssistant.performInsert("T_PLAN_OPTIMIZATION_TIER_RESULTS",con,htinput));
    }
  /**
   * Updates the row matching this object's key, setting only the fields that are not at their
   * sentinels. For example, with m_TierId = 7 and both capacities at Double.MIN_VALUE, the SET
   * part holds TIER_RESULTS_ID, TIER_ID and the other set ints, but neither capacity.
   */
  @Override
  public int update(DBConnection con) throws SQLException {
    htColsAndValues.clear();
    htWhereClause.clear();

    if(m_TierResultsId == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key TIER_RESULTS_ID not found");
    }
    htWhereClause.put(getColumnInfo("TIER_RESULTS_ID"), String.valueOf( m_TierResultsId ));
    setNonKeyValues(htColsAndValues);
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return(DBQueryAssistant.performUpdate("T_PLAN_OPTIMIZATION_TIER_RESULTS",con,htColsAndValues,htWhereClause));
  }
  /**
   * Every entry of htinput, key included, forms the SET part, and the where clause reuses the key
   * value from that same map, so the key value itself is left as it is.
   */
  @Override
  public int update(DBConnection con, Hashtable htinput) throws SQLException {
    if(con==null || htinput==null) {
      throw new SQLException("ERROR invalid input");
    }

    htWhereClause.clear();
    if( htinput.get(getColumnInfo("TIER_RESULTS_ID")) == null ) {
      throw new SQLException(" ERROR: key TIER_RESULTS_ID not found");
    }
      Object val = null;
      val = htinput.get(getColumnInfo("TIER_RESULTS_ID"));
      htWhereClause.put(getColumnInfo("TIER_RESULTS_ID"), val );
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return(DBQueryAssistant.performUpdate("T_PLAN_OPTIMIZATION_TIER_RESULTS",con,htinput,htWhereClause));
  }
  /**
   * Only the key is used; the other fields play no part in the delete.
   */
  @Override
  public int delete(DBConnection con) throws SQLException {
    htWhereClause.clear();

    if(m_TierResultsId == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key TIER_RESULTS_ID not found");
    }
    htWhereClause.put(getColumnInfo("TIER_RESULTS_ID"), String.valueOf( m_TierResultsId ));
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return(DBQueryAssistant.performDelete("T_PLAN_OPTIMIZATION_TIER_RESULTS",con,htWhereClause));
  }
  @Override
  public int delete(DBConnection con, Hashtable htinput) throws SQLException {
    if(con==null || htinput==null) {
      throw new SQLException("ERROR invalid input");
    }

    htWhereClause.clear();
    if( htinput.get(getColumnInfo("TIER_RESULTS_ID")) == null ) {
      throw new SQLException(" ERROR: key TIER_RESULTS_ID not found");
    }
      Object val = null;
      val = htinput.get(getColumnInfo("TIER_RESULTS_ID"));
      htWhereClause.put(getColumnInfo("TIER_RESULTS_ID"), val );
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return(DBQueryAssistant.performDelete("T_PLAN_OPTIMIZATION_TIER_RESULTS",con,htWhereClause));
  }
  /**
   * Loads the first matching row into this object and returns true, or returns false and leaves
   * the fields untouched. The finally block closes the statement even if setFields throws; if
   * performRetrieve throws, DBrs stays null and nothing is closed.
   */
  @Override
  public boolean retrieve(DBConnection con) throws SQLException {
    DBResultSet DBrs = null;
    htWhereClause.clear();
    boolean res =false;

    if(m_TierResultsId == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key TIER_RESULTS_ID not found");
    }
    htWhereClause.put(getColumnInfo("TIER_RESULTS_ID"), String.valueOf( m_TierResultsId ));
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    try {
      DBrs = DBQueryAssistant.performRetrieve("T_PLAN_OPTIMIZATION_TIER_RESULTS", con, htWhereClause, null);
      if (DBrs.next()) {
        setFields(con, DBrs);
        res= true;
      }
    } finally {
      if (DBrs != null)
        DBrs.getStatement().close();
    }
    return(res);
  }
  /**
   * Runs the same lookup keyed by the map's TIER_RESULTS_ID with a local where clause, so no
   * instance state is touched, and returns null when no row matches.
   */
  public static OptimizationTierResults retrieve(DBConnection con, Hashtable htinput) throws SQLException {
    if(con==null || htinput==null) {
      throw new SQLException("ERROR invalid input");
    }
    Hashtable htWhereClause = new Hashtable();
    OptimizationTierResults el = null ;

    if( htinput.get(getColumnInfo("TIER_RESULTS_ID")) == null ) {
      throw new SQLException(" ERROR: key TIER_RESULTS_ID not found");
    }
      Object val = null;
      val = htinput.get(getColumnInfo("TIER_RESULTS_ID"));
    htWhereClause.put(getColumnInfo("TIER_RESULTS_ID"), val );
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    DBResultSet DBrs = null;

    try {
      DBrs = DBQueryAssistant.performRetrieve("T_PLAN_OPTIMIZATION_TIER_RESULTS", con, htWhereClause, null);
      if (DBrs.next()) {
        el = new OptimizationTierResults();
		el.setFields(con,DBrs);
      }
    } finally {
      if (DBrs != null)
        DBrs.getStatement().close();
    }
    return el;
  }
  /**
   * Passes both maps straight through with no key check, so the where clause decides how many rows
   * change.
   */
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
    if(con==null || htinput==null || htWhereClause==null) {
      throw new SQLException("ERROR invalid input");
    }
    return(DBQueryAssistant.performUpdate("T_PLAN_OPTIMIZATION_TIER_RESULTS",con,htinput,htWhereClause));
  }

  /**
   * Deletes by any caller-built where clause; unlike delete, no TIER_RESULTS_ID is required.
   */
  public static int deletes(DBConnection con,Hashtable htWhereClause)throws SQLException {
    if(con==null || htWhereClause==null) {
      throw new SQLException("ERROR invalid input");
    }
    return(DBQueryAssistant.performDelete("T_PLAN_OPTIMIZATION_TIER_RESULTS",con,htWhereClause));
  }

/**
 * Copies all seven columns of the current row into the fields through their setters. It does not
 * advance the result set, so callers first position it with next() or through the cursor.
 */
@Override
protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException{
setTierResultsId(DBrs.getInt ("TIER_RESULTS_ID"));
setGenerationJobRunNumber(DBrs.getInt ("GENERATION_JOB_RUN_NUMBER"));
setTierId(DBrs.getInt ("TIER_ID"));
setSubsystemId(DBrs.getInt ("SUBSYSTEM_ID"));
setOriginalCapacity(DBrs.getDouble ("ORIGINAL_CAPACITY"));
setProjectedCapacity(DBrs.getDouble ("PROJECTED_CAPACITY"));
setUpdateTimestamp(DBrs.getTimestamp ("UPDATE_TIMESTAMP"));

}

}
