package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TRepByTiersCfgValuesTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class represents a database T_REP_BY_TIERS_CFG_VALUES record.
 *
 * It allows instances of this class to be inserted/updated/retrieved/deleted from database. It
 * also provides cursor functionality for multiple records.
 */

public class RepByTiersCfgValues extends TRepByTiersCfgValuesTable {

   /**
    * This class provides cursor functionality.
    *
    * getObject() returns a new object for the current row.
    * getAttributes() refills and returns one shared object for the current row.
    */
   public static class ByTiersCfgValuesCursor  extends DBCursor {
      /**
       * One shared instance is refilled by every getAttributes call, so a reference kept from an
       * earlier row shows the fields of whatever row was read last.
       */
      private RepByTiersCfgValues element = new RepByTiersCfgValues();
      private DBConnection con;

      public ByTiersCfgValuesCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
            Vector<String> columns) throws SQLException {

         // The table name is fixed here, so the cursor only ever reads T_REP_BY_TIERS_CFG_VALUES;
         // an empty or null where clause is passed to DBCursor as it stands.
         super("T_REP_BY_TIERS_CFG_VALUES", con, htWhereClause, columns);
         this.con = con;
      }

      /**
       * A new RepByTiersCfgValues object is prepared
       * and filled with the column data of the current cursor row.
       */

      public RepByTiersCfgValues getObject() throws SQLException {
         // Returns null rather than throwing when the cursor holds no result set, so callers must
         // check the result before use.
         RepByTiersCfgValues el = null;
         if (DBrs != null) {
           // A fresh object per call lets callers keep rows in a collection without later rows
           // overwriting them, unlike getAttributes.
           el = new RepByTiersCfgValues();
           el.setFields(con, DBrs);
         }
         return el;
      }

      /**
       * A single RepByTiersCfgValues object is filled with the current row
       * and returned to be used over and over again.
       */
      public RepByTiersCfgValues getAttributes() throws SQLException {
         // Only refills the shared element when a result set exists; otherwise null is returned
         // and the element keeps its previous row.
         if (DBrs != null) {
            element.setFields(con, DBrs);
            return element;
         }
         return null;
      }
   }

// method to be used to create a cursor over RepByTiersCfgValues object
   public static ByTiersCfgValuesCursor getCursor(DBConnection con,
                    Hashtable<ColumnInfo, Object> htWhereClause,
                    Vector<String> columns) throws SQLException {

      return new ByTiersCfgValuesCursor(con, htWhereClause, columns);
   }

// empty constructor of a RepByTiersCfgValues object with cleared fields
   public RepByTiersCfgValues() {
      // clear() sets the fields to their unset markers, which is what lets insert, update, delete
      // and retrieve detect missing keys by comparing with Integer.MIN_VALUE.
      clear();
   }

// constructor for creating a RepByTiersCfgValues object with primary keys and a set of non-primary key attributes
   public RepByTiersCfgValues(int ReportId, int TierId, int MetricId,
                       String CfgValue) {

      // Clearing first means any field not given here keeps its unset marker instead of a Java
      // default such as zero.
      clear();
      m_ReportId = ReportId;
      m_TierId = TierId;
      m_MetricId = MetricId;
      m_CfgValue = CfgValue;
   }

// method for setting up non-primary keys attributes as a hashtable. Controls validity of column values.
   private void setNonKeyValues (Hashtable<ColumnInfo, Object> htColsAndValues) {
      // The comparison is by reference, so only the exact INVALID_STRING_VALUE instance is
      // skipped; an equal string built elsewhere would still be written. A null CfgValue is also
      // skipped, since a Hashtable cannot hold null values.
      if (m_CfgValue != null && m_CfgValue != DBConstants.INVALID_STRING_VALUE) {
         htColsAndValues.put(getColumnInfo("CFG_VALUE"), m_CfgValue);
      }

   }

// method for inserting a T_REP_BY_TIERS_CFG_VALUES record presented by the instance of RepByTiersCfgValues object
   @Override
   public boolean insert(DBConnection con) throws SQLException {

      // The column table is an instance field reused across calls, so it is cleared first to keep
      // values from an earlier operation out of this insert.
      htColsAndValues.clear();

      // Integer.MIN_VALUE marks an unset key; the check runs before the put so a missing key fails
      // with SQLException instead of inserting the marker value.
      if (m_ReportId == Integer.MIN_VALUE) {
        throw new SQLException ("ERROR: key REPORT_ID not found");
      }
      // Keys are passed as strings, for example a ReportId of 42 is sent as "42".
      htColsAndValues.put(getColumnInfo("REPORT_ID"), String.valueOf(m_ReportId));

      if (m_TierId == Integer.MIN_VALUE) {
        throw new SQLException ("ERROR: key TIER_ID not found");
      }
      htColsAndValues.put(getColumnInfo("TIER_ID"), String.valueOf(m_TierId));

      if (m_MetricId == Integer.MIN_VALUE) {
        throw new SQLException ("ERROR: key METRIC_ID not found");
      }
      htColsAndValues.put(getColumnInfo("METRIC_ID"), String.valueOf(m_MetricId));

      // Key columns are added before the non-key value, and CFG_VALUE is omitted when still unset,
      // leaving it to the database default.
      setNonKeyValues(htColsAndValues);

      return DBQueryAssistant.performInsert("T_REP_BY_TIERS_CFG_VALUES", con , htColsAndValues);
   }

// method for inserting a T_REP_BY_TIERS_CFG_VALUES record presented by a hashtable containing values for the whole record
   @Override
   public boolean insert(DBConnection con,
                  Hashtable<ColumnInfo, Object> htinput) throws SQLException {

      // Only presence of the three keys is checked here; every other entry in htinput, including
      // unknown columns, goes to the insert unchanged.
      if (con == null || htinput == null) {
         throw new SQLException ("ERROR invalid input");
      }
      
      if (htinput.get(getColumnInfo("REPORT_ID")) == null) {
        throw new SQLException (" ERROR: key REPORT_ID not found");
      }

      if (htinput.get(getColumnInfo("TIER_ID")) == null) {
        throw new SQLException (" ERROR: key TIER_ID not found");
      }

      if (htinput.get(getColumnInfo("METRIC_ID")) == null) {
        throw new SQLException (" ERROR: key METRIC_ID not found");
      }

      return DBQueryAssistant.performInsert("T_REP_BY_TIERS_CFG_VALUES", con, htinput);

   }

// method for updating a T_REP_BY_TIERS_CFG_VALUES record presented by the instance of RepByTiersCfgValues object
   @Override
   public int update(DBConnection con) throws SQLException {

      // Both reused tables are cleared so keys and values from a previous call on this object
      // cannot widen the where clause or change extra columns.
      htColsAndValues.clear();
      htWhereClause.clear();
      if (m_ReportId == Integer.MIN_VALUE) {
        throw new SQLException ("ERROR: key REPORT_ID not found");
      }
      htWhereClause.put(getColumnInfo("REPORT_ID"), String.valueOf(m_ReportId));

      if (m_TierId == Integer.MIN_VALUE) {
        throw new SQLException ("ERROR: key TIER_ID not found");
      }
      htWhereClause.put(getColumnInfo("TIER_ID"), String.valueOf(m_TierId));

      if (m_MetricId == Integer.MIN_VALUE) {
        throw new SQLException ("ERROR: key METRIC_ID not found");
      }
      htWhereClause.put(getColumnInfo("METRIC_ID"), String.valueOf(m_MetricId));


      // If CFG_VALUE is unset the column table stays empty, and the update is attempted with
      // nothing to set.
      setNonKeyValues (htColsAndValues);

      // After the three key checks above this table always holds three entries, so this branch
      // cannot be reached in this class.
      if (htWhereClause.size() == 0) {
                   throw new SQLException ("Method does not work as no primary keys are specified for this table");
      }

      return DBQueryAssistant.performUpdate("T_REP_BY_TIERS_CFG_VALUES", con, htColsAndValues, htWhereClause);
   }

// method for updating a T_REP_BY_TIERS_CFG_VALUES record presented by a hashtable containing values for the whole record
   @Override
   public int update(DBConnection con,
                  Hashtable<ColumnInfo, Object> htinput) throws SQLException {

      if (con == null || htinput == null) {
         throw new SQLException ("ERROR invalid input");
      }

      htWhereClause.clear();
      if (htinput.get(getColumnInfo("REPORT_ID")) == null) {
        throw new SQLException (" ERROR: key REPORT_ID not found");
      }
      // Key values are taken from htinput as given, with their original object types, rather than
      // converted to strings as in the instance overloads.
      htWhereClause.put(getColumnInfo("REPORT_ID"), htinput.get(getColumnInfo("REPORT_ID")));

      if (htinput.get(getColumnInfo("TIER_ID")) == null) {
        throw new SQLException (" ERROR: key TIER_ID not found");
      }
      htWhereClause.put(getColumnInfo("TIER_ID"), htinput.get(getColumnInfo("TIER_ID")));

      if (htinput.get(getColumnInfo("METRIC_ID")) == null) {
        throw new SQLException (" ERROR: key METRIC_ID not found");
      }
      htWhereClause.put(getColumnInfo("METRIC_ID"), htinput.get(getColumnInfo("METRIC_ID")));


      if (htWhereClause.size() == 0) {
                   throw new SQLException ("Method does not work as no primary keys are specified for this table");
      }

      // The whole htinput, keys included, is passed as the set list, so the key columns are also
      // rewritten to the values they are matched on.
      return DBQueryAssistant.performUpdate("T_REP_BY_TIERS_CFG_VALUES", con, htinput, htWhereClause);

   }

// method for deleting a T_REP_BY_TIERS_CFG_VALUES record presented by the instance of RepByTiersCfgValues object
   @Override
   public int delete(DBConnection con) throws SQLException {

      // Only the where clause is rebuilt; delete never touches the column table.
      htWhereClause.clear();
      if (m_ReportId == Integer.MIN_VALUE) {
        throw new SQLException ("ERROR: key REPORT_ID not found");
      }
      htWhereClause.put(getColumnInfo("REPORT_ID"), String.valueOf(m_ReportId));

      if (m_TierId == Integer.MIN_VALUE) {
        throw new SQLException ("ERROR: key TIER_ID not found");
      }
      htWhereClause.put(getColumnInfo("TIER_ID"), String.valueOf(m_TierId));

      if (m_MetricId == Integer.MIN_VALUE) {
        throw new SQLException ("ERROR: key METRIC_ID not found");
      }
      htWhereClause.put(getColumnInfo("METRIC_ID"), String.valueOf(m_MetricId));


      if (htWhereClause.size() == 0) {
                   throw new SQLException ("Method does not work as no primary keys are specified for this table");
      }

      // All three keys are required, so at most the one row with this full key is removed.
      return DBQueryAssistant.performDelete("T_REP_BY_TIERS_CFG_VALUES", con, htWhereClause);
   }

// method for deleting a T_REP_BY_TIERS_CFG_VALUES record presented by a hashtable containing values for the whole record
   @Override
   public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

      if (con == null || htinput == null) {
          throw new SQLException ("ERROR invalid input");
      }

      // This shares the instance where clause, so concurrent calls on the same object would
      // interfere with each other.
      htWhereClause.clear();
      if ( htinput.get(getColumnInfo("REPORT_ID")) == null) {
        throw new SQLException (" ERROR: key REPORT_ID not found");
      }
      htWhereClause.put(getColumnInfo("REPORT_ID"), htinput.get(getColumnInfo("REPORT_ID")));

      if (htinput.get(getColumnInfo("TIER_ID")) == null) {
        throw new SQLException (" ERROR: key TIER_ID not found");
      }
      htWhereClause.put(getColumnInfo("TIER_ID"), htinput.get(getColumnInfo("TIER_ID")));

      if (htinput.get(getColumnInfo("METRIC_ID")) == null) {
        throw new SQLException (" ERROR: key METRIC_ID not found");
      }
      htWhereClause.put(getColumnInfo("METRIC_ID"), htinput.get(getColumnInfo("METRIC_ID")));


      if (htWhereClause.size() == 0) {
                   throw new SQLException ("Method does not work as no primary keys are specified for this table");
      }

      return DBQueryAssistant.performDelete("T_REP_BY_TIERS_CFG_VALUES", con, htWhereClause);

   }

// method for retrieving a T_REP_BY_TIERS_CFG_VALUES record presented by the instance of RepByTiersCfgValues object
   @Override
   public boolean retrieve(DBConnection con) throws SQLException {

      htWhereClause.clear();
      if (m_ReportId == Integer.MIN_VALUE) {
        throw new SQLException ("ERROR: key REPORT_ID not found");
      }
      htWhereClause.put(getColumnInfo("REPORT_ID"), String.valueOf(m_ReportId));

      if (m_TierId == Integer.MIN_VALUE) {
        throw new SQLException ("ERROR: key TIER_ID not found");
      }
      htWhereClause.put(getColumnInfo("TIER_ID"), String.valueOf(m_TierId));

      if (m_MetricId == Integer.MIN_VALUE) {
        throw new SQLException ("ERROR: key METRIC_ID not found");
      }
      htWhereClause.put(getColumnInfo("METRIC_ID"), String.valueOf(m_MetricId));


      if (htWhereClause.size() == 0) {
                   throw new SQLException ("Method does not work as no primary keys are specified for this table");
      }
      // Starting at null lets the finally block tell whether the query produced a result set
      // before closing it.
      DBResultSet DBrs = null;
      boolean res = false;
      try{
         DBrs = DBQueryAssistant.performRetrieve("T_REP_BY_TIERS_CFG_VALUES", con, htWhereClause, null);
         // Only the first row is read; the full key is expected to match at most one row, and on
         // no match this object keeps its current fields and false is returned.
         if (DBrs.next()) {
            setFields(con, DBrs);
            res = true;
         }
      } finally {
         if (DBrs != null) {
             // Closing the statement also releases its result set, and it runs whether setFields
             // succeeds or throws.
             DBrs.getStatement().close();
         }
      }

      return res;
   }

// method for retrieving a T_REP_BY_TIERS_CFG_VALUES record presented by a hashtable containing values for the whole record
   public static RepByTiersCfgValues retrieve(DBConnection con,
                     Hashtable<ColumnInfo, Object> htinput) throws SQLException {

      if (con == null || htinput == null) {
          throw new SQLException ("ERROR invalid input");
      }
      // A local where clause is needed because this method is static and has no instance tables.
      Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();

      RepByTiersCfgValues el = null;

      if (htinput.get(getColumnInfo("REPORT_ID")) == null) {
        throw new SQLException (" ERROR: key REPORT_ID not found");
      }
      htWhereClause.put(getColumnInfo("REPORT_ID"), htinput.get(getColumnInfo("REPORT_ID")));

      if (htinput.get(getColumnInfo("TIER_ID")) == null) {
        throw new SQLException (" ERROR: key TIER_ID not found");
      }
      htWhereClause.put(getColumnInfo("TIER_ID"), htinput.get(getColumnInfo("TIER_ID")));

      if (htinput.get(getColumnInfo("METRIC_ID")) == null) {
        throw new SQLException (" ERROR: key METRIC_ID not found");
      }
      htWhereClause.put(getColumnInfo("METRIC_ID"), htinput.get(getColumnInfo("METRIC_ID")));


      if (htWhereClause.size() == 0) {
                   throw new SQLException ("Method does not work as no primary keys are specified for this table");
      }
      DBResultSet DBrs = null;
      try {
         DBrs = DBQueryAssistant.performRetrieve("T_REP_BY_TIERS_CFG_VALUES", con, htWhereClause, null);
         if (DBrs.next()) {
            el = new RepByTiersCfgValues();
            el.setFields(con, DBrs);
         }
      } finally {
         if (DBrs != null) {
             DBrs.getStatement().close();
         }
      }

      // Null signals that no row matched the given keys.
      return el;
   }

// method for updating a set of T_REP_BY_TIERS_CFG_VALUES records that meet specified requirements.
// The columns and their values that should be set up are prepared in a hashtable (htinput) as pairs column name/column value.
// The condition is specified in the hashtable (htWhereClause) - column name / column key values.
   public static int update(DBConnection con, 
                  Hashtable<ColumnInfo, Object> htinput, 
                  Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {

      // No key check is made here, so an empty htWhereClause applies the update to whatever rows
      // performUpdate matches without a condition.
      if (con == null || htinput == null || htWhereClause == null) {
         throw new SQLException ("ERROR invalid input");
      }

      return DBQueryAssistant.performUpdate("T_REP_BY_TIERS_CFG_VALUES", con, htinput, htWhereClause);

   }

// method for deleting a set of T_REP_BY_TIERS_CFG_VALUES records that meet a condition.
// The condition is specified in the hashtable (htWhereClause) - column name / column key values.
   public static int deletes(DBConnection con, 
                   Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {

      // An empty htWhereClause is not rejected, so the delete scope is left entirely to
      // performDelete.
      if (con == null || htWhereClause == null) {
         throw new SQLException ("ERROR invalid input");
      }

      return DBQueryAssistant.performDelete("T_REP_BY_TIERS_CFG_VALUES", con, htWhereClause);

   }

// fills this object with data from the current row of the result set.
   @Override
   protected void setFields (DBConnection con, DBResultSet DBrs) throws SQLException {

     // Columns are read by name, so each must be present in the result set; a cursor built with a
     // column list that leaves one out fails here.
     setReportId(DBrs.getInt("REPORT_ID"));

     setTierId(DBrs.getInt("TIER_ID"));

     setMetricId(DBrs.getInt("METRIC_ID"));

     // CFG_VALUE may come back null from the result set and is stored as given.
     setCfgValue(DBrs.getString("CFG_VALUE"));

   }

}
