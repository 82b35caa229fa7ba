package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TRepCfgValuesTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class represents a database T_REP_CFG_VALUES record.
 *
 * It allows instances of this class to be inserted/updated/retrieved/deleted from database. It
 * also provides cursor functionality for multiple records.
 */

 public class RepCfgValues extends TRepCfgValuesTable {

/**
 * This class provides cursor functionality.
 *
 * getObject() returns a new object for the current row.
 * getAttributes() refills and returns one shared object for the current row.
 */   
   public static class CfgValuesCursor  extends DBCursor {
      /**
       * One shared instance serves every getAttributes call, so each call overwrites the row
       * returned by the one before.
       */
      private RepCfgValues element = new RepCfgValues();
      private DBConnection con;

      public CfgValuesCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
            Vector<String> columns) throws SQLException {

         // The cursor always reads T_REP_CFG_VALUES; the where clause and column list go to
         // DBCursor unchecked.
         super("T_REP_CFG_VALUES", con, htWhereClause, columns);
         this.con = con;
      }

/**
 * A new RepCfgValues object is prepared
 * and filled with the column data of the current cursor row.
 */

      public RepCfgValues getObject() throws SQLException {
         // Null comes back when the cursor holds no result set, so callers must test for it.
         RepCfgValues el = null;
         if (DBrs != null) {
           el = new RepCfgValues();
           el.setFields(con, DBrs);
         }
         return el;
      }


/**
 * A single RepCfgValues object is filled with the current row
 * and returned to be used over and over again.
 */
      public RepCfgValues getAttributes() throws SQLException {
         // Without a result set null is returned and the shared element keeps its last row.
         if (DBrs != null) {
            element.setFields(con, DBrs);
            return element;
         }
         return null;
      }
   }

// method to be used to create a cursor over RepCfgValues object
   public static CfgValuesCursor getCursor(DBConnection con,
                    Hashtable<ColumnInfo, Object> htWhereClause,
                    Vector<String> columns) throws SQLException {

      return new CfgValuesCursor(con, htWhereClause, columns);
   }

// empty constructor of a RepCfgValues object with cleared fields
   public RepCfgValues() {
      // clear() puts the fields into their unset state, which the key checks below depend on.
      clear();
   }

// constructor for creating a RepCfgValues object with primary keys and a set of non-primary key attributes
   public RepCfgValues(int ReportId, int MetricId,
                       String CfgValue) {

      // Clearing first leaves any field not passed here in its unset state rather than at a Java
      // default.
      clear();
      m_ReportId = ReportId;
      m_MetricId = MetricId;
      m_CfgValue = CfgValue;
   }

// method for setting up non-primary keys attributes as a hashtable. Controls validity of column values.
   private void setNonKeyValues (Hashtable<ColumnInfo, Object> htColsAndValues) {
     // A reference comparison: only the INVALID_STRING_VALUE instance itself counts as unset, and
     // a null CfgValue would make the Hashtable put throw NullPointerException.
     if (m_CfgValue != DBConstants.INVALID_STRING_VALUE) {
       htColsAndValues.put(getColumnInfo("CFG_VALUE"), m_CfgValue);
     }

   }

// method for inserting a T_REP_CFG_VALUES record presented by the instance of RepCfgValues object
   @Override
   public boolean insert(DBConnection con) throws SQLException {
      // The reused instance table is cleared so columns from an earlier call are not inserted
      // again.
      htColsAndValues.clear();

      // An unset key throws before being written, so the Integer.MIN_VALUE marker never reaches
      // the database.
      if (m_ReportId == Integer.MIN_VALUE) {
        throw new SQLException ("ERROR: key REPORT_ID not found");
      }
      htColsAndValues.put(getColumnInfo("REPORT_ID"), String.valueOf(m_ReportId));

      if (m_MetricId == Integer.MIN_VALUE) {
        throw new SQLException ("ERROR: key METRIC_ID not found");
      }
      htColsAndValues.put(getColumnInfo("METRIC_ID"), String.valueOf(m_MetricId));

      setNonKeyValues(htColsAndValues);

      return DBQueryAssistant.performInsert("T_REP_CFG_VALUES", con , htColsAndValues);

   }

// method for inserting a T_REP_CFG_VALUES record presented by a hashtable containing values for the whole record
   @Override
   public boolean insert(DBConnection con,
                  Hashtable<ColumnInfo, Object> htinput) throws SQLException {

      if (con == null || htinput == null) {
                   throw new SQLException ("ERROR invalid input");
      }

      // Only the two keys are required; other htinput entries are inserted as supplied.
      if (htinput.get(getColumnInfo("REPORT_ID")) == null) {
        throw new SQLException (" ERROR: key REPORT_ID not found");
      }

      if (htinput.get(getColumnInfo("METRIC_ID")) == null) {
        throw new SQLException (" ERROR: key METRIC_ID not found");
      }

      return DBQueryAssistant.performInsert("T_REP_CFG_VALUES", con, htinput);
   }

// method for updating a T_REP_CFG_VALUES record presented by the instance of RepCfgValues object
   @Override
   public int update(DBConnection con) throws SQLException {

      // Both shared tables are emptied so nothing from a previous operation leaks into this
      // update.
      htColsAndValues.clear();
      htWhereClause.clear();
      
      if (m_ReportId == Integer.MIN_VALUE) {
        throw new SQLException ("ERROR: key REPORT_ID not found");
      }
      htWhereClause.put(getColumnInfo("REPORT_ID"), String.valueOf(m_ReportId));

      if (m_MetricId == Integer.MIN_VALUE) {
        throw new SQLException ("ERROR: key METRIC_ID not found");
      }
      htWhereClause.put(getColumnInfo("METRIC_ID"), String.valueOf(m_MetricId));


      // When CFG_VALUE is unset nothing is set, and the update is attempted with an empty column
      // list.
      setNonKeyValues (htColsAndValues);

      // The two key puts above always fill this table, so this check never fires.
      if (htWhereClause.size() == 0) {
                   throw new SQLException ("Method does not work as no primary keys are specified for this table");
      }

      return DBQueryAssistant.performUpdate("T_REP_CFG_VALUES", con, htColsAndValues, htWhereClause);

   }

// method for updating a T_REP_CFG_VALUES record presented by a hashtable containing values for the whole record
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
      // Keys keep the object type they have in htinput, unlike the string conversion in the
      // instance overloads.
      htWhereClause.put(getColumnInfo("REPORT_ID"), htinput.get(getColumnInfo("REPORT_ID")));

      if (htinput.get(getColumnInfo("METRIC_ID")) == null) {
        throw new SQLException (" ERROR: key METRIC_ID not found");
      }
      htWhereClause.put(getColumnInfo("METRIC_ID"), htinput.get(getColumnInfo("METRIC_ID")));


      if (htWhereClause.size() == 0) {
                   throw new SQLException ("Method does not work as no primary keys are specified for this table");
      }

      // htinput, including its key entries, is the set list, so the keys are written back to the
      // values they were matched on.
      return DBQueryAssistant.performUpdate("T_REP_CFG_VALUES", con, htinput, htWhereClause);

   }

// method for deleting a T_REP_CFG_VALUES record presented by the instance of RepCfgValues object
    @Override
    public int delete(DBConnection con) throws SQLException {

      htWhereClause.clear();

      // Both keys must be set, so the delete targets a single full key.
      if (m_ReportId == Integer.MIN_VALUE) {
        throw new SQLException ("ERROR: key REPORT_ID not found");
      }
      htWhereClause.put(getColumnInfo("REPORT_ID"), String.valueOf(m_ReportId));

      if (m_MetricId == Integer.MIN_VALUE) {
        throw new SQLException ("ERROR: key METRIC_ID not found");
      }
      htWhereClause.put(getColumnInfo("METRIC_ID"), String.valueOf(m_MetricId));


      if (htWhereClause.size() == 0) {
                   throw new SQLException ("Method does not work as no primary keys are specified for this table");
      }

      return DBQueryAssistant.performDelete("T_REP_CFG_VALUES", con, htWhereClause);
    }

// method for deleting a T_REP_CFG_VALUES record presented by a hashtable containing values for the whole record
    @Override
    public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

      if (con == null || htinput == null) {
                   throw new SQLException ("ERROR invalid input");
      }

      htWhereClause.clear();
      if (htinput.get(getColumnInfo("REPORT_ID")) == null) {
        throw new SQLException (" ERROR: key REPORT_ID not found");
      }
      htWhereClause.put(getColumnInfo("REPORT_ID"), htinput.get(getColumnInfo("REPORT_ID")));

      if (htinput.get(getColumnInfo("METRIC_ID")) == null) {
        throw new SQLException (" ERROR: key METRIC_ID not found");
      }
      htWhereClause.put(getColumnInfo("METRIC_ID"), htinput.get(getColumnInfo("METRIC_ID")));


      if (htWhereClause.size() == 0) {
                   throw new SQLException ("Method does not work as no primary keys are specified for this table");
      }

      return DBQueryAssistant.performDelete("T_REP_CFG_VALUES", con, htWhereClause);

    }


// method for retrieving a T_REP_CFG_VALUES record presented by the instance of RepCfgValues object
   @Override
   public boolean retrieve(DBConnection con) throws SQLException {

      htWhereClause.clear();

      if (m_ReportId == Integer.MIN_VALUE) {
        throw new SQLException ("ERROR: key REPORT_ID not found");
      }
      htWhereClause.put(getColumnInfo("REPORT_ID"), String.valueOf(m_ReportId));

      if (m_MetricId == Integer.MIN_VALUE) {
        throw new SQLException ("ERROR: key METRIC_ID not found");
      }
      htWhereClause.put(getColumnInfo("METRIC_ID"), String.valueOf(m_MetricId));


      if (htWhereClause.size() == 0) {
                   throw new SQLException ("Method does not work as no primary keys are specified for this table");
      }

      // Null until the query returns, letting the finally block skip closing when nothing was
      // opened.
      DBResultSet DBrs = null;
      boolean res = false;
      try {
         DBrs = DBQueryAssistant.performRetrieve("T_REP_CFG_VALUES", con, htWhereClause, null);
         // Only the first row is read; on no match false is returned and the current fields are
         // left as they were.
         if (DBrs.next()) {
            setFields(con, DBrs);
            res = true;
         }
      } finally {
         if (DBrs != null) {
             // Closing the statement frees its result set even if setFields throws.
             DBrs.getStatement().close();
         }
      }
      return res;
   }

// method for retrieving a T_REP_CFG_VALUES record presented by a hashtable containing values for the whole record
  public static RepCfgValues retrieve(DBConnection con,
                     Hashtable<ColumnInfo, Object> htinput) throws SQLException {

     if (con == null || htinput == null) {
                  throw new SQLException ("ERROR invalid input");
     }

     // A local table is used because the static method cannot use the instance tables.
     Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();

      RepCfgValues el = null;

     if (htinput.get(getColumnInfo("REPORT_ID")) == null) {
       throw new SQLException (" ERROR: key REPORT_ID not found");
     }
     htWhereClause.put(getColumnInfo("REPORT_ID"), htinput.get(getColumnInfo("REPORT_ID")));

     if (htinput.get(getColumnInfo("METRIC_ID")) == null) {
       throw new SQLException (" ERROR: key METRIC_ID not found");
     }
     htWhereClause.put(getColumnInfo("METRIC_ID"), htinput.get(getColumnInfo("METRIC_ID")));


     if (htWhereClause.size() == 0) {
                  throw new SQLException ("Method does not work as no primary keys are specified for this table");
     }
      DBResultSet DBrs = null;
      try {
         DBrs = DBQueryAssistant.performRetrieve("T_REP_CFG_VALUES", con, htWhereClause, null);
         if (DBrs.next()) {
            el = new RepCfgValues();
            el.setFields(con, DBrs);
         }
      } finally {
         if (DBrs != null) {
             DBrs.getStatement().close();
         }
      }
      // Null means no row matched the keys.
      return el;
  }

// method for updating a set of T_REP_CFG_VALUES records that meet specified requirements.
// The columns and their values that should be set up are prepared in a hashtable (htinput) as pairs column name/column value.
// The condition is specified in the hashtable (htWhereClause) - column name / column key values.
  public static int update(DBConnection con,
                Hashtable<ColumnInfo, Object> htinput,
                Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {

     // No key check: an empty htWhereClause leaves the scope of the update to performUpdate.
     if (con == null || htinput == null || htWhereClause == null) {
        throw new SQLException ("ERROR invalid input");
     }
     
     return DBQueryAssistant.performUpdate("T_REP_CFG_VALUES", con, htinput, htWhereClause);

  }

// method for deleting a set of T_REP_CFG_VALUES records that meet a condition.
// The condition is specified in the hashtable (htWhereClause) - column name / column key values.
  public static int deletes(DBConnection con,
                Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {

     // An empty condition is passed straight to performDelete without any check.
     if (con == null || htWhereClause == null) {
        throw new SQLException ("ERROR invalid input");
     }
     
     return DBQueryAssistant.performDelete("T_REP_CFG_VALUES", con, htWhereClause);

  }

// fills this object with data from the current row of the result set.
  @Override
  protected void setFields (DBConnection con, DBResultSet DBrs) throws SQLException { 

     // Each column is read by name, so a cursor column list must include all three.
     setReportId(DBrs.getInt("REPORT_ID"));

     setMetricId(DBrs.getInt("METRIC_ID"));

     setCfgValue(DBrs.getString("CFG_VALUE"));

  }

}
