/*
 * Maps rows of the T_PLAN_OPTIMIZATION_RECOMMEND table to objects and back. The inherited m_
 * fields hold one row: setFields fills them from a DBResultSet, and insert, update, delete and
 * retrieve turn them into column-to-value hashtables that DBQueryAssistant executes. The instance
 * methods share the htColsAndValues and htWhereClause tables, and each method clears them before
 * filling them, so results from one call do not carry into the next. RECOMMEND_ID is the only key;
 * every keyed operation throws an SQLException before touching the database when the key is
 * missing. The nested cursor reads query results one row at a time into objects of this class.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPlanOptimizationRecommendTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class OptimizationRecommend extends TPlanOptimizationRecommendTable {

    /**
     * Wraps a DBCursor over this table and builds objects from its current row. Whatever DBCursor
     * does to advance DBrs decides which row getObject and getAttributes see.
     */
    public static class OptimizationRecommendCursor extends DBCursor {

        /**
         * Reused by getAttributes on every call, so each call overwrites the object returned by
         * the previous call. Callers that keep rows must copy them or use getObject instead.
         */
        private OptimizationRecommend element = new OptimizationRecommend();
        private DBConnection con;

        public OptimizationRecommendCursor( DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            // Hands the table name, filter and column list to DBCursor; the filter maps
            // getColumnInfo keys to values, as the other methods here build it.
            super("T_PLAN_OPTIMIZATION_RECOMMEND", con, htWhereClause, columns);
            // Kept because setFields takes the connection for every row read.
            this.con=con;
        }

        public OptimizationRecommend getObject() throws SQLException {
            // Stays null when the cursor has no result set, and null is returned in that case.
            OptimizationRecommend el = null;

            if (DBrs != null) {
                // A new object per call, so earlier returned rows are not changed by later reads.
                el = new OptimizationRecommend();
                el.setFields(con, DBrs);
            }

            return el;
        }

        public OptimizationRecommend getAttributes() throws SQLException
        {
            // Returns null rather than the stale element when there is no result set.
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            else {
                return null;
            }
        }
    }

    /**
     * Static factory that only forwards its arguments to the cursor constructor.
     */
    public static OptimizationRecommendCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
        return new OptimizationRecommendCursor(con, htWhereClause, columns);
    }


    public OptimizationRecommend() {
        // Fields start from whatever clear() assigns, and setters then change only the fields a
        // caller sets.
        clear();
    }


    public OptimizationRecommend (
            int RecommendId,
            short OptimizationRecommendType,
            int GenerationJobRunNumber,
            int ExecutionJobRunNumber,
            short Status,
            short PercentComplete,
            int SubsystemId,
            int SubsystemVolumeId,
            int SubsystemSourcePoolId,
            int SubsystemTargetPoolId,
            int SubsystemCopySourcePoolId,
            int SubsystemCopyTargetPoolId,
            short SubsystemMirrorCopyHandlingInstructions,
            short SubsystemSyncRate,
            short Reason,
            int SubsystemVolumeIsPrimary,
            int SubsystemSourceTierLevel,
            int SubsystemTargetTierLevel,
            int SubsystemCopySourceTierLevel,
            int SubsystemCopyTargetTierLevel,
            String SubsytemTimeOfLastIo
    )
    {
        // clear() runs first, but all 21 fields are then assigned from the arguments. Passing a
        // sentinel for a field therefore makes later writes skip that column.
        clear();
        m_RecommendId = RecommendId;
        m_OptimizationRecommendType = OptimizationRecommendType;
        m_GenerationJobRunNumber = GenerationJobRunNumber;
        m_ExecutionJobRunNumber = ExecutionJobRunNumber;
        m_Status = Status;
        m_PercentComplete = PercentComplete;
        m_SubsystemId = SubsystemId;
        m_SubsystemVolumeId = SubsystemVolumeId;
        m_SubsystemSourcePoolId = SubsystemSourcePoolId;
        m_SubsystemTargetPoolId = SubsystemTargetPoolId;
        m_SubsystemCopySourcePoolId = SubsystemCopySourcePoolId;
        m_SubsystemCopyTargetPoolId = SubsystemCopyTargetPoolId;
        m_SubsystemMirrorCopyHandlingInstructions = SubsystemMirrorCopyHandlingInstructions;
        m_SubsystemSyncRate = SubsystemSyncRate;
        m_Reason = Reason;
        m_SubsystemVolumeIsPrimary = SubsystemVolumeIsPrimary;
        m_SubsystemSourceTierLevel = SubsystemSourceTierLevel;
        m_SubsystemTargetTierLevel = SubsystemTargetTierLevel;
        m_SubsystemCopySourceTierLevel = SubsystemCopySourceTierLevel;
        m_SubsystemCopyTargetTierLevel = SubsystemCopyTargetTierLevel;
        m_SubsytemTimeOfLastIo = SubsytemTimeOfLastIo;
    }


  // -32768 and Integer.MIN_VALUE mark fields that have not been set
  private void setNonKeyValues(Hashtable htColsAndValues)
  {
    // Adds one entry per set non-key field, keyed by getColumnInfo(column name) and valued as the
    // field's decimal string. For example, m_Status = 3 puts "3" under STATUS, while m_Status =
    // -32768 leaves STATUS out, so an insert omits it and an update leaves it unchanged.
    // RECOMMEND_ID is not added here; each caller places it in the table it needs.
    if(m_OptimizationRecommendType != -32768) htColsAndValues.put(getColumnInfo("OPTIMIZATION_RECOMMEND_TYPE"),String.valueOf(m_OptimizationRecommendType));
    if(m_GenerationJobRunNumber != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("GENERATION_JOB_RUN_NUMBER"),String.valueOf(m_GenerationJobRunNumber));
    if(m_ExecutionJobRunNumber != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("EXECUTION_JOB_RUN_NUMBER"),String.valueOf(m_ExecutionJobRunNumber));
    if(m_Status != -32768) htColsAndValues.put(getColumnInfo("STATUS"),String.valueOf(m_Status));
    if(m_PercentComplete != -32768) htColsAndValues.put(getColumnInfo("PERCENT_COMPLETE"),String.valueOf(m_PercentComplete));
    if(m_SubsystemId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"),String.valueOf(m_SubsystemId));
    if(m_SubsystemVolumeId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SUBSYSTEM_VOLUME_ID"),String.valueOf(m_SubsystemVolumeId));
    if(m_SubsystemSourcePoolId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SUBSYSTEM_SOURCE_POOL_ID"),String.valueOf(m_SubsystemSourcePoolId));
    if(m_SubsystemTargetPoolId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SUBSYSTEM_TARGET_POOL_ID"),String.valueOf(m_SubsystemTargetPoolId));
    if(m_SubsystemCopySourcePoolId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SUBSYSTEM_COPY_SOURCE_POOL_ID"),String.valueOf(m_SubsystemCopySourcePoolId));
    if(m_SubsystemCopyTargetPoolId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SUBSYSTEM_COPY_TARGET_POOL_ID"),String.valueOf(m_SubsystemCopyTargetPoolId));
    if(m_SubsystemMirrorCopyHandlingInstructions != -32768) htColsAndValues.put(getColumnInfo("SUBSYSTEM_MIRROR_COPY_HANDLING_INSTRUCTIONS"),String.valueOf(m_SubsystemMirrorCopyHandlingInstructions));
    if(m_SubsystemSyncRate != -32768) htColsAndValues.put(getColumnInfo("SUBSYSTEM_SYNC_RATE"),String.valueOf(m_SubsystemSyncRate));
    if(m_Reason != -32768) htColsAndValues.put(getColumnInfo("REASON"),String.valueOf(m_Reason));
    if(m_SubsystemVolumeIsPrimary != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SUBSYSTEM_VOLUME_IS_PRIMARY"),String.valueOf(m_SubsystemVolumeIsPrimary));
    if(m_SubsystemSourceTierLevel != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SUBSYSTEM_SOURCE_TIER_LEVEL"),String.valueOf(m_SubsystemSourceTierLevel));
    if(m_SubsystemTargetTierLevel != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SUBSYSTEM_TARGET_TIER_LEVEL"),String.valueOf(m_SubsystemTargetTierLevel));
    if(m_SubsystemCopySourceTierLevel != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SUBSYSTEM_COPY_SOURCE_TIER_LEVEL"),String.valueOf(m_SubsystemCopySourceTierLevel));
    if(m_SubsystemCopyTargetTierLevel != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SUBSYSTEM_COPY_TARGET_TIER_LEVEL"),String.valueOf(m_SubsystemCopyTargetTierLevel));
    // The string is compared by reference, so only the INVALID_STRING_VALUE object itself counts
    // as unset. A null value here would make Hashtable.put throw NullPointerException.
    if(m_SubsytemTimeOfLastIo != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("SUBSYTEM_TIME_OF_LAST_IO"),m_SubsytemTimeOfLastIo);
  }


  public boolean insert(DBConnection con) throws SQLException
  {
    // Drops entries left from an earlier call on this object before the key and the set fields are
    // added.
    htColsAndValues.clear();
    if(m_RecommendId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("RECOMMEND_ID"),String.valueOf(m_RecommendId));
    else {
      // Thrown before any SQL is sent, so a row without a key is never inserted.
      throw new SQLException("ERROR: key RECOMMEND_ID not found");
    }
    setNonKeyValues(htColsAndValues);

    // Returns performInsert's result unchanged.
    return DBQueryAssistant.performInsert("T_PLAN_OPTIMIZATION_RECOMMEND", con, htColsAndValues);
  }


  /**
   * Inserts the caller's table as given; its keys must be the getColumnInfo objects, because the
   * key check looks up getColumnInfo("RECOMMEND_ID").
   */
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {

    if (con == null || htinput == null)
       throw new SQLException("ERROR invalid input");

    if(htinput.get(getColumnInfo("RECOMMEND_ID")) == null)
    {
      throw new SQLException(" ERROR: key RECOMMEND_ID not found");
    }

    return DBQueryAssistant.performInsert("T_PLAN_OPTIMIZATION_RECOMMEND", con, htinput);
  }



  public int update(DBConnection con) throws SQLException
  {
    htColsAndValues.clear();
    htWhereClause.clear();
    // The key goes into the WHERE table only, so it picks the row and is not itself in the set of
    // updated columns.
    if(m_RecommendId != Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("RECOMMEND_ID"),String.valueOf(m_RecommendId));
    else {
     throw new SQLException("ERROR: key RECOMMEND_ID not found"); }
    // Only fields holding a non-sentinel value are updated; all other columns of the row keep
    // their stored values.
    setNonKeyValues(htColsAndValues);
    if(htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    // Returns performUpdate's count unchanged.
    return DBQueryAssistant.performUpdate("T_PLAN_OPTIMIZATION_RECOMMEND", con, htColsAndValues, htWhereClause);
  }


  /**
   * Updates the row whose key is taken from htinput. htinput also serves as the column list, so
   * its RECOMMEND_ID entry is written back to the same value along with the other entries.
   */
  public int update(DBConnection con, Hashtable htinput) throws SQLException {

    if (con == null || htinput == null)
       throw new SQLException("ERROR invalid input");
    htWhereClause.clear();
    if(htinput.get(getColumnInfo("RECOMMEND_ID")) == null)
    {
      throw new SQLException(" ERROR: key RECOMMEND_ID not found");
    }
    // The key value is copied as the caller supplied it, without conversion to a string.
    htWhereClause.put(getColumnInfo("RECOMMEND_ID"),htinput.get(getColumnInfo("RECOMMEND_ID")));
    if(htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performUpdate("T_PLAN_OPTIMIZATION_RECOMMEND", con, htinput, htWhereClause);
  }


  /**
   * Deletes the single row whose key equals m_RecommendId; no other field is consulted.
   */
  public int delete(DBConnection con) throws SQLException
  {
    htWhereClause.clear();
    if(m_RecommendId != Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("RECOMMEND_ID"),String.valueOf(m_RecommendId));
    else {
      throw new SQLException("ERROR: key RECOMMEND_ID not found"); }
    if(htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performDelete("T_PLAN_OPTIMIZATION_RECOMMEND", con, htWhereClause);
  }


  /**
   * Same delete as above, with the key read from the caller's table instead of this object.
   */
  public int delete(DBConnection con, Hashtable htinput) throws SQLException {

    if (con == null || htinput == null)
       throw new SQLException("ERROR invalid input");
    htWhereClause.clear();
    if(htinput.get(getColumnInfo("RECOMMEND_ID")) == null)
    {
      throw new SQLException(" ERROR: key RECOMMEND_ID not found");
    }
    else
    {
      htWhereClause.put(getColumnInfo("RECOMMEND_ID"),htinput.get(getColumnInfo("RECOMMEND_ID")));
    }
    if(htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performDelete("T_PLAN_OPTIMIZATION_RECOMMEND", con, htWhereClause);
  }


  /**
   * Loads the row with this object's key into its fields. Returns false and leaves the fields
   * unchanged when no row matches; only the first row is read.
   */
  public boolean retrieve(DBConnection con) throws SQLException
  {
    htWhereClause.clear();
    if(m_RecommendId != Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("RECOMMEND_ID"),String.valueOf(m_RecommendId));
    else {
     throw new SQLException("ERROR: key RECOMMEND_ID not found"); }
    if(htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    DBResultSet DBrs = null;
    boolean res = false;
    try
    {
      DBrs = DBQueryAssistant.performRetrieve("T_PLAN_OPTIMIZATION_RECOMMEND", con, htWhereClause, null);
      if (DBrs.next()) {
        setFields(con, DBrs);
        res = true;
      }
    }
    finally
    {
      // Closes the statement even when next or setFields throws. If performRetrieve itself throws,
      // DBrs is still null and there is nothing to close.
      if (DBrs != null)
        DBrs.getStatement().close();
    }
    return res;
  }


  /**
   * Static lookup by the key in htinput that uses a local WHERE table, so no object's shared
   * tables are touched. Returns a new object for the first matching row, or null when none match.
   */
  public static OptimizationRecommend retrieve(DBConnection con, Hashtable htinput) throws SQLException {

    if (con == null || htinput == null)
       throw new SQLException("ERROR invalid input");
    Hashtable htWhereClause = new Hashtable();
    OptimizationRecommend el = null;
    if(htinput.get(getColumnInfo("RECOMMEND_ID")) == null)
    {
      throw new SQLException(" ERROR: key RECOMMEND_ID not found");
    }
    else
    {
      htWhereClause.put(getColumnInfo("RECOMMEND_ID"),htinput.get(getColumnInfo("RECOMMEND_ID")));
    }
    if(htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    DBResultSet DBrs = null;
    try
    {
      DBrs = DBQueryAssistant.performRetrieve("T_PLAN_OPTIMIZATION_RECOMMEND", con, htWhereClause, null);
      if (DBrs.next()) {
        el = new OptimizationRecommend();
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
   * Passes both tables straight through with no key check, so every row matching htWhereClause is
   * updated with the values in htinput.
   */
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {

    if (con == null || htinput == null || htWhereClause == null)
       throw new SQLException("ERROR invalid input");
    return DBQueryAssistant.performUpdate("T_PLAN_OPTIMIZATION_RECOMMEND", con, htinput, htWhereClause);
  }


  /**
   * Deletes every row matching the caller's WHERE table; only null arguments are rejected.
   */
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
  {
   if (con == null || htWhereClause == null)
       throw new SQLException("ERROR invalid input");
    return DBQueryAssistant.performDelete("T_PLAN_OPTIMIZATION_RECOMMEND", con, htWhereClause);
  }


  /**
   * Copies each of the 21 columns of the current row into its field through the setters, using
   * getShort for the short fields and getInt for the int fields. Both cursor methods and both
   * retrieve methods rely on it, so a new column needs a line here as well as in setNonKeyValues
   * and the full constructor.
   */
  protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException{
        setRecommendId(DBrs.getInt("RECOMMEND_ID"));
        setOptimizationRecommendType(DBrs.getShort("OPTIMIZATION_RECOMMEND_TYPE"));
        setGenerationJobRunNumber(DBrs.getInt("GENERATION_JOB_RUN_NUMBER"));
        setExecutionJobRunNumber(DBrs.getInt("EXECUTION_JOB_RUN_NUMBER"));
        setStatus(DBrs.getShort("STATUS"));
        setPercentComplete(DBrs.getShort("PERCENT_COMPLETE"));
        setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
        setSubsystemVolumeId(DBrs.getInt("SUBSYSTEM_VOLUME_ID"));
        setSubsystemSourcePoolId(DBrs.getInt("SUBSYSTEM_SOURCE_POOL_ID"));
        setSubsystemTargetPoolId(DBrs.getInt("SUBSYSTEM_TARGET_POOL_ID"));
        setSubsystemCopySourcePoolId(DBrs.getInt("SUBSYSTEM_COPY_SOURCE_POOL_ID"));
        setSubsystemCopyTargetPoolId(DBrs.getInt("SUBSYSTEM_COPY_TARGET_POOL_ID"));
        setSubsystemMirrorCopyHandlingInstructions(DBrs.getShort("SUBSYSTEM_MIRROR_COPY_HANDLING_INSTRUCTIONS"));
        setSubsystemSyncRate(DBrs.getShort("SUBSYSTEM_SYNC_RATE"));
        setReason(DBrs.getShort("REASON"));
        setSubsystemVolumeIsPrimary(DBrs.getInt("SUBSYSTEM_VOLUME_IS_PRIMARY"));
        setSubsystemSourceTierLevel(DBrs.getInt("SUBSYSTEM_SOURCE_TIER_LEVEL"));
        setSubsystemTargetTierLevel(DBrs.getInt("SUBSYSTEM_TARGET_TIER_LEVEL"));
        setSubsystemCopySourceTierLevel(DBrs.getInt("SUBSYSTEM_COPY_SOURCE_TIER_LEVEL"));
        setSubsystemCopyTargetTierLevel(DBrs.getInt("SUBSYSTEM_COPY_TARGET_TIER_LEVEL"));
        setSubsytemTimeOfLastIo(DBrs.getString("SUBSYTEM_TIME_OF_LAST_IO"));

  }

}
