/*
 * Maps rows of the T_STAT_USER_HIST table, which pair a user, a filesystem and a statistic id with
 * a statistic type and time, an accumulation count, a file count and a total size. Writes build a
 * column-to-value map from fields that differ from their sentinels and send it through
 * DBQueryAssistant; reads fill the fields from the current result-set row through setFields,
 * called by retrieve and by the nested cursor. The inherited htColsAndValues and htWhereClause
 * maps are reused per object and cleared at the start of each instance method. Key-based update,
 * delete and retrieve leave the where clause empty and throw SQLException, so the static update
 * and deletes, with caller-built conditions, are the paths that change existing rows.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatUserHistTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class UserHist extends TStatUserHistTable
{
   // internal cursor implementation
   public static class UserHistCursor extends DBCursor
   {
      /**
       * A single object that getAttributes refills on every call, so earlier results change under
       * the caller.
       */
      private UserHist element = new UserHist();
      /**
       * Kept for setFields, which both getters call with it.
       */
      private DBConnection con;

      public UserHistCursor(DBConnection con, Hashtable htWhereClause,
            Vector columns)
            throws SQLException
      {
         // The table name fixes the base cursor's source; the caller's where clause and column
         // list pass through.
         super("T_STAT_USER_HIST", con, htWhereClause, columns);
         this.con = con;
      }

      /**
       * Creates a new object for the current row so it can be kept after the cursor moves; returns
       * null when DBrs is null.
       */
      public UserHist getObject() throws SQLException
      {
         UserHist el = null;

         if (DBrs != null) {
            el = new UserHist();
            el.setFields(con, DBrs);
         }

         return el;
      }

      // reuses a single instance instead of creating a new one per row
      public UserHist getAttributes() throws SQLException
      {
         if (DBrs != null) {
            element.setFields(con, DBrs);
            return element;
         }

         return null;
      }
   }

   // returns a cursor over the rows of the table
   public static UserHistCursor getCursor(DBConnection con,
         Hashtable htWhereClause, Vector columns)
         throws SQLException
   {
      return new UserHistCursor(con, htWhereClause, columns);
   }

   public UserHist()
   {
      // Clear runs first so fields not given by the caller hold the values clear assigns.
      clear();
   }

   public UserHist(int UserId, int FilesystemId, int StatisticId,
         String StatisticType, Timestamp StatisticTime, short AccumCount,
         double FileCount, double TotalSize)
   {
      clear();

      m_UserId = UserId;
      m_FilesystemId = FilesystemId;
      m_StatisticId = StatisticId;
      m_StatisticType = StatisticType;
      m_StatisticTime = StatisticTime;
      m_AccumCount = AccumCount;
      m_FileCount = FileCount;
      m_TotalSize = TotalSize;
   }

   /**
    * Each field is added only when it differs from its sentinel: Integer.MIN_VALUE for the three
    * ids, -32768 for ACCUM_COUNT, Double.MIN_VALUE for the two doubles, and the DBConstants
    * invalid values for the type and time. Numbers are turned into text by String.valueOf, so a
    * FILE_COUNT of 1500 becomes "1500.0" and an ACCUM_COUNT of 3 becomes "3"; STATISTIC_TIME goes
    * in as the Timestamp object.
    */
   private void setNonKeyValues(Hashtable htColsAndValues)
   {
      if (m_UserId != Integer.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("USER_ID"), String.valueOf(m_UserId));
      if (m_FilesystemId != Integer.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
      if (m_StatisticId != Integer.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("STATISTIC_ID"), String.valueOf(m_StatisticId));
      if (m_StatisticType != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType);
      if (m_StatisticTime != DBConstants.INVALID_TIMESTAMP_VALUE)
         htColsAndValues.put(getColumnInfo("STATISTIC_TIME"), m_StatisticTime);
      if (m_AccumCount != -32768)
         htColsAndValues.put(getColumnInfo("ACCUM_COUNT"), String.valueOf(m_AccumCount));
      if (m_FileCount != Double.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("FILE_COUNT"), String.valueOf(m_FileCount));
      if (m_TotalSize != Double.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("TOTAL_SIZE"), String.valueOf(m_TotalSize));
   }

   public boolean insert(DBConnection con) throws SQLException
   {
      // Clearing keeps columns from a previous insert or update on this object out of the new
      // statement.
      htColsAndValues.clear();

      setNonKeyValues(htColsAndValues);

      // Only the columns collected by setNonKeyValues are named; the helper's boolean result is
      // passed back.
      return DBQueryAssistant.performInsert("T_STAT_USER_HIST", con,
            htColsAndValues);
   }

   // raw insert with caller-supplied columns and values
   public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
   {
      // The caller's map is handed to performInsert as it is, so it must already use the helper's
      // column and value form; null inputs raise SQLException.
      if (con != null && htinput != null)
         return DBQueryAssistant.performInsert("T_STAT_USER_HIST", con,
               htinput);
      else
         throw new SQLException("ERROR invalid input");
   }

   public int update(DBConnection con) throws SQLException
   {
      htColsAndValues.clear();
      htWhereClause.clear();

      setNonKeyValues(htColsAndValues);

      // The where clause was just cleared and nothing adds a key to it, so this check raises
      // SQLException and no update is sent.
      if (htWhereClause.size() == 0)
         throw new SQLException("Method does not work as no primary keys are specified for this table");

      return DBQueryAssistant.performUpdate("T_STAT_USER_HIST", con,
            htColsAndValues, htWhereClause);
   }

   // raw update with caller-supplied columns and values
   public int update(DBConnection con, Hashtable htinput) throws SQLException
   {
      if (con != null && htinput != null) {
         // this table has no primary keys, so the where clause stays empty
         htWhereClause.clear();

         // Reached directly after the clear, so this form throws SQLException whenever both
         // arguments are non-null.
         if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

         return DBQueryAssistant.performUpdate("T_STAT_USER_HIST", con,
               htinput, htWhereClause);
      }
      else
         throw new SQLException("ERROR invalid input");
   }

   public int delete(DBConnection con) throws SQLException
   {
      htWhereClause.clear();

      // The cleared where clause is still empty here, so delete raises SQLException before
      // performDelete.
      if (htWhereClause.size() == 0)
         throw new SQLException("Method does not work as no primary keys are specified for this table");

      return DBQueryAssistant.performDelete("T_STAT_USER_HIST", con,
            htWhereClause);
   }

   public int delete(DBConnection con, Hashtable htinput) throws SQLException
   {
      if (con != null && htinput != null) {
         // this table has no primary keys, so the where clause stays empty
         htWhereClause.clear();

         if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

         return DBQueryAssistant.performDelete("T_STAT_USER_HIST", con,
               htWhereClause);
      }
      else
         throw new SQLException("ERROR invalid input");
   }

   public boolean retrieve(DBConnection con) throws SQLException
   {
      htWhereClause.clear();

      // With no key added after the clear, the check throws before the query is run.
      if (htWhereClause.size() == 0)
         throw new SQLException("Method does not work as no primary keys are specified for this table");

      DBResultSet DBrs = null;
      boolean res = false;

      try {
         DBrs = DBQueryAssistant.performRetrieve("T_STAT_USER_HIST", con,
               htWhereClause, null);
         // Only the first row is loaded; with no row the fields keep their values and false is
         // returned.
         if (DBrs.next()) {
            setFields(con, DBrs);
            res = true;
         }
      }
      finally {
         // DBrs is null only if performRetrieve threw; otherwise its statement is closed even when
         // next or setFields fails.
         if (DBrs != null)
            DBrs.getStatement().close();
      }

      return res;
   }

   /**
    * Builds its own local where clause and result object, so no instance state is shared with
    * other calls; null inputs raise SQLException.
    */
   public static UserHist retrieve(DBConnection con, Hashtable htinput)
         throws SQLException
   {
      if (con != null && htinput != null) {
         // this table has no primary keys, so the where clause stays empty
         Hashtable htWhereClause = new Hashtable();
         UserHist el = null;

         if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

         DBResultSet DBrs = null;

         try {
            DBrs = DBQueryAssistant.performRetrieve("T_STAT_USER_HIST", con,
                  htWhereClause, null);
            if (DBrs.next()) {
               el = new UserHist();
               el.setFields(con, DBrs);
            }
         }
         finally {
            if (DBrs != null)
               DBrs.getStatement().close();
         }

         return el;
      }
      else
         throw new SQLException("ERROR invalid input");
   }

   public static int update(DBConnection con, Hashtable htinput,
         Hashtable htWhereClause) throws SQLException
   {
      // Conditions and values both come from the caller, so this static form is the update here
      // that reaches the database; the helper's int is returned unchanged.
      if (con != null && htinput != null && htWhereClause != null) {
         return DBQueryAssistant.performUpdate("T_STAT_USER_HIST", con,
               htinput, htWhereClause);
      }
      else
         throw new SQLException("ERROR invalid input");
   }

   public static int deletes(DBConnection con, Hashtable htWhereClause)
         throws SQLException
   {
      // Rejects only null; an empty map is forwarded to performDelete with no further check.
      if (con != null && htWhereClause != null)
         return DBQueryAssistant.performDelete("T_STAT_USER_HIST", con,
               htWhereClause);
      else
         throw new SQLException("ERROR invalid input");
   }

   /**
    * Reads all eight columns by name from the row DBrs is on, using getShort for ACCUM_COUNT and
    * getDouble for the counts and size; the caller must have positioned the result set on a row
    * first.
    */
   protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
   {
      setUserId(DBrs.getInt("USER_ID"));
      setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
      setStatisticId(DBrs.getInt("STATISTIC_ID"));
      setStatisticType(DBrs.getString("STATISTIC_TYPE"));
      setStatisticTime(DBrs.getTimestamp("STATISTIC_TIME"));
      setAccumCount(DBrs.getShort("ACCUM_COUNT"));
      setFileCount(DBrs.getDouble("FILE_COUNT"));
      setTotalSize(DBrs.getDouble("TOTAL_SIZE"));
   }
}
