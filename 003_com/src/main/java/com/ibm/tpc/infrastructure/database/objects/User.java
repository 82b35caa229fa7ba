/*
 * Maps one row of the T_STAT_USER table, which holds per-user file and directory counts and sizes
 * in eight ranges, onto a Java object. UserCursor walks rows of a query and turns the current row
 * into a User through setFields. For writes, setNonKeyValues turns the fields that are set into a
 * column-to-string map, and insert or update hands that map to DBQueryAssistant. The static
 * helpers skip the object's fields and pass maps built by the caller straight to the same
 * DBQueryAssistant calls. The instance maps htColsAndValues and htWhereClause come from the parent
 * table class and are cleared at the start of each call that fills them.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatUserTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Column metadata, the m_ fields, their setters, clear() and the two shared maps all come from
 * TStatUserTable; this class adds the SQL round trips for T_STAT_USER.
 */
public class User extends TStatUserTable
{
   /**
    * Cursor
    */
   public static class UserCursor extends DBCursor
   {
      //Temporary object used to get attributes
      private User element = new User();
      /**
       * Kept so that getObject and getAttributes can pass the same connection on to setFields.
       */
      private DBConnection con;

      /**
       * The table name, the caller's where map and the column list go to DBCursor, which owns the
       * result set DBrs that the two getters below read.
       */
      public UserCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
      {
         super("T_STAT_USER", con, htWhereClause, columns);
         this.con = con;
      }

      /**
       * Builds a new User on every call, so the caller can keep it after the cursor moves on.
       * Returns null when DBrs is null.
       */
      public User getObject() throws SQLException
      {
         User el = null;
         if (DBrs != null)
         {
            el = new User();
            el.setFields(con, DBrs);
         }
         return el;
      }

      /**
       * Reuses the single element object, so the User returned here is overwritten by the next
       * call. Copy it with getObject if it must outlive the current row.
       */
      public User getAttributes() throws SQLException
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
    * Constructor for a User Cursor
    *
    * @param con
    *           connection
    * @param htWhereClause
    *           hashtable with columns as keys and WHERE condition as values
    * @return UserCursor
    * @throws SQLException
    */
   public static UserCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
   {
      // A thin factory, so callers can open a cursor without naming the nested class.
      return new UserCursor(con, htWhereClause, columns);
   }

   /**
    * clear() runs after the parent constructor so the fields start from the values the parent
    * defines for "not set".
    */
   public User()
   {
      super();
      clear();
   }

   /**
    * Takes 26 positional values for the 26 fields, in the same order as the columns in setFields.
    * Most are int or double, so swapping two neighbours, such as a count and a size, still
    * compiles and writes wrong data.
    */
   public User(int UserId,
                    int FilesystemId,
                    int StatisticId,
                    int FileCount,
                    int DirectoryCount,
                    double TotalSize,
                    double Largest,
                    double SecondLargest,
                    int Range1Count,
                    double Range1Size,
                    int Range2Count,
                    double Range2Size,
                    int Range3Count,
                    double Range3Size,
                    int Range4Count,
                    double Range4Size,
                    int Range5Count,
                    double Range5Size,
                    int Range6Count,
                    double Range6Size,
                    int Range7Count,
                    double Range7Size,
                    int Range8Count,
                    double Range8Size,
                    double UnusedSize,
                    int OtherCount)
   {
      super();
      // clear() comes first so that any state it resets is then overwritten by the arguments
      // below.
      clear();
      m_UserId = UserId;
      m_FilesystemId = FilesystemId;
      m_StatisticId = StatisticId;
      m_FileCount = FileCount;
      m_DirectoryCount = DirectoryCount;
      m_TotalSize = TotalSize;
      m_Largest = Largest;
      m_SecondLargest = SecondLargest;
      m_Range1Count = Range1Count;
      m_Range1Size = Range1Size;
      m_Range2Count = Range2Count;
      m_Range2Size = Range2Size;
      m_Range3Count = Range3Count;
      m_Range3Size = Range3Size;
      m_Range4Count = Range4Count;
      m_Range4Size = Range4Size;
      m_Range5Count = Range5Count;
      m_Range5Size = Range5Size;
      m_Range6Count = Range6Count;
      m_Range6Size = Range6Size;
      m_Range7Count = Range7Count;
      m_Range7Size = Range7Size;
      m_Range8Count = Range8Count;
      m_Range8Size = Range8Size;
      m_UnusedSize = UnusedSize;
      m_OtherCount = OtherCount;
   }

   /**
    * Puts into the map only fields that differ from the "not set" marker, which is
    * Integer.MIN_VALUE for int fields and Double.MIN_VALUE for double fields. Keys come from
    * getColumnInfo and values are strings. For example, a User with only m_UserId = 7 and
    * m_FileCount = 3 set yields two entries, USER_ID -> "7" and FILE_COUNT -> "3".
    */
   private void setNonKeyValues(Hashtable htColsAndValues)
   {
      if (m_UserId != Integer.MIN_VALUE)
      {
         htColsAndValues.put(getColumnInfo("USER_ID"), String.valueOf(m_UserId));
      }
      if (m_FilesystemId != Integer.MIN_VALUE)
      {
         htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
      }
      if (m_StatisticId != Integer.MIN_VALUE)
      {
         htColsAndValues.put(getColumnInfo("STATISTIC_ID"), String.valueOf(m_StatisticId));
      }
      if (m_FileCount != Integer.MIN_VALUE)
      {
         htColsAndValues.put(getColumnInfo("FILE_COUNT"), String.valueOf(m_FileCount));
      }
      if (m_DirectoryCount != Integer.MIN_VALUE)
      {
         htColsAndValues.put(getColumnInfo("DIRECTORY_COUNT"), String.valueOf(m_DirectoryCount));
      }
      // Double.MIN_VALUE is the smallest positive double, not zero, so a real size of 0.0 still
      // passes this test and is written. String.valueOf gives "1.0E7" for 10000000.0, so large
      // sizes reach the query in exponent form.
      if (m_TotalSize != Double.MIN_VALUE)
      {
         htColsAndValues.put(getColumnInfo("TOTAL_SIZE"), String.valueOf(m_TotalSize));
      }
      if (m_Largest != Double.MIN_VALUE)
      {
         htColsAndValues.put(getColumnInfo("LARGEST"), String.valueOf(m_Largest));
      }
      if (m_SecondLargest != Double.MIN_VALUE)
      {
         htColsAndValues.put(getColumnInfo("SECOND_LARGEST"), String.valueOf(m_SecondLargest));
      }
      if (m_Range1Count != Integer.MIN_VALUE)
      {
         htColsAndValues.put(getColumnInfo("RANGE1_COUNT"), String.valueOf(m_Range1Count));
      }
      if (m_Range1Size != Double.MIN_VALUE)
      {
         htColsAndValues.put(getColumnInfo("RANGE1_SIZE"), String.valueOf(m_Range1Size));
      }
      if (m_Range2Count != Integer.MIN_VALUE)
      {
         htColsAndValues.put(getColumnInfo("RANGE2_COUNT"), String.valueOf(m_Range2Count));
      }
      if (m_Range2Size != Double.MIN_VALUE)
      {
         htColsAndValues.put(getColumnInfo("RANGE2_SIZE"), String.valueOf(m_Range2Size));
      }
      if (m_Range3Count != Integer.MIN_VALUE)
      {
         htColsAndValues.put(getColumnInfo("RANGE3_COUNT"), String.valueOf(m_Range3Count));
      }
      if (m_Range3Size != Double.MIN_VALUE)
      {
         htColsAndValues.put(getColumnInfo("RANGE3_SIZE"), String.valueOf(m_Range3Size));
      }
      if (m_Range4Count != Integer.MIN_VALUE)
      {
         htColsAndValues.put(getColumnInfo("RANGE4_COUNT"), String.valueOf(m_Range4Count));
      }
      if (m_Range4Size != Double.MIN_VALUE)
      {
         htColsAndValues.put(getColumnInfo("RANGE4_SIZE"), String.valueOf(m_Range4Size));
      }
      if (m_Range5Count != Integer.MIN_VALUE)
      {
         htColsAndValues.put(getColumnInfo("RANGE5_COUNT"), String.valueOf(m_Range5Count));
      }
      if (m_Range5Size != Double.MIN_VALUE)
      {
         htColsAndValues.put(getColumnInfo("RANGE5_SIZE"), String.valueOf(m_Range5Size));
      }
      if (m_Range6Count != Integer.MIN_VALUE)
      {
         htColsAndValues.put(getColumnInfo("RANGE6_COUNT"), String.valueOf(m_Range6Count));
      }
      if (m_Range6Size != Double.MIN_VALUE)
      {
         htColsAndValues.put(getColumnInfo("RANGE6_SIZE"), String.valueOf(m_Range6Size));
      }
      if (m_Range7Count != Integer.MIN_VALUE)
      {
         htColsAndValues.put(getColumnInfo("RANGE7_COUNT"), String.valueOf(m_Range7Count));
      }
      if (m_Range7Size != Double.MIN_VALUE)
      {
         htColsAndValues.put(getColumnInfo("RANGE7_SIZE"), String.valueOf(m_Range7Size));
      }
      if (m_Range8Count != Integer.MIN_VALUE)
      {
         htColsAndValues.put(getColumnInfo("RANGE8_COUNT"), String.valueOf(m_Range8Count));
      }
      if (m_Range8Size != Double.MIN_VALUE)
      {
         htColsAndValues.put(getColumnInfo("RANGE8_SIZE"), String.valueOf(m_Range8Size));
      }
      if (m_UnusedSize != Double.MIN_VALUE)
      {
         htColsAndValues.put(getColumnInfo("UNUSED_SIZE"), String.valueOf(m_UnusedSize));
      }
      if (m_OtherCount != Integer.MIN_VALUE)
      {
         htColsAndValues.put(getColumnInfo("OTHER_COUNT"), String.valueOf(m_OtherCount));
      }
   }

   /**
    * htColsAndValues is an instance field reused by insert and update. Clearing it first keeps
    * columns from an earlier call out of this insert. Only fields set on the object become columns
    * of the new row.
    */
   @Override
   public boolean insert(DBConnection con) throws SQLException
   {
      //Start with a fresh list of columns and values
      htColsAndValues.clear();

      //Now set the non-key attributes
      setNonKeyValues(htColsAndValues);

      return DBQueryAssistant.performInsert("T_STAT_USER", con, htColsAndValues);
   }

   /**
    * Inserts exactly the caller's map and ignores the object's fields. A null connection or map is
    * turned into an SQLException before any database call.
    */
   @Override
   public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
   {
      if (con == null || htinput == null)
      {
         throw new SQLException("ERROR invalid input");
      }
      return DBQueryAssistant.performInsert("T_STAT_USER", con, htinput);
   }

   /**
    * The SET part is built by the same column filter that insert uses, so fields still at their
    * "not set" marker are left unchanged in the row.
    */
   @Override
   public int update(DBConnection con) throws SQLException
   {
      //Start with a fresh list of columns and values
      htColsAndValues.clear();
      htWhereClause.clear();

      //Set the non-key attributes
      setNonKeyValues(htColsAndValues);

      //Validate that where clause attributes are set
      if (htWhereClause.size() == 0)
      {
         //Throw an exception as this method does not work without keys set
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      }

      return DBQueryAssistant.performUpdate("T_STAT_USER", con, htColsAndValues, htWhereClause);
   }

   @Override
   public int update(DBConnection con, Hashtable htinput) throws SQLException
   {
      // Null input is rejected with an SQLException before either map is touched.
      if (con == null || htinput == null)
      {
         throw new SQLException("ERROR invalid input");
      }

      //Start with a fresh list of where Clauses.
      htWhereClause.clear();

      //Validate that where clause attributes are set
      if (htWhereClause.size() == 0)
      {
         //Throw an exception as this method does not work without keys set
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      }

      return DBQueryAssistant.performUpdate("T_STAT_USER", con, htinput, htWhereClause);
   }

   @Override
   public int delete(DBConnection con) throws SQLException
   {
      //Start with a fresh list of where Clauses.
      htWhereClause.clear();

      //Validate that where clause attributes are set
      if (htWhereClause.size() == 0)
      {
         //Throw an exception as this method does not work without keys set
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      }

      return DBQueryAssistant.performDelete("T_STAT_USER", con, htWhereClause);
   }

   @Override
   public int delete(DBConnection con, Hashtable htinput) throws SQLException
   {
      if (con == null || htinput == null)
      {
         throw new SQLException("ERROR invalid input");
      }

      //Start with a fresh list of where Clauses.
      htWhereClause.clear();

      //Validate that where clause attributes are set
      if (htWhereClause.size() == 0)
      {
         //Throw an exception as this method does not work without keys set
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      }

      return DBQueryAssistant.performDelete("T_STAT_USER", con, htWhereClause);
   }

   /**
    * On a match, this same object is filled from the row and true is returned. The object is left
    * as it was when no row matches.
    */
   @Override
   public boolean retrieve(DBConnection con) throws SQLException
   {
      //Start with a fresh list of where Clauses.
      htWhereClause.clear();
      //Validate that where clause attributes are set
      if (htWhereClause.size() == 0)
      {
         //Throw an exception as this method does not work without keys set
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      }

      DBResultSet DBrs = null;
      boolean res = false;

      try
      {
         // The null argument is the column list, the same slot the cursor constructor fills with
         // its columns parameter.
         DBrs = DBQueryAssistant.performRetrieve("T_STAT_USER", con, htWhereClause, null);
         // Only the first row is read. Any further matching rows are ignored.
         if (DBrs.next())
         {
            setFields(con, DBrs);
            res = true;
         }

      }
      finally
      {
         // The finally block closes the statement even when next or setFields throws. The check
         // guards the case where performRetrieve itself failed and DBrs was never assigned.
         if (DBrs != null)
         {
            DBrs.getStatement().close();
         }
      }

      return (res);
   }

   /**
    * Unlike the instance retrieve, this static form creates a new User rather than filling an
    * existing one.
    */
   public static User retrieve(DBConnection con, Hashtable htinput) throws SQLException
   {
      if (con == null || htinput == null)
      {
         throw new SQLException("ERROR invalid input");
      }

      //Start with a fresh list of where Clauses.
      Hashtable htWhereClause = new Hashtable();
      User el = null;

      //Validate that where clause attributes are set
      if (htWhereClause.size() == 0)
      {
         //Throw an exception as this method does not work without keys set
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      }

      DBResultSet DBrs = null;

      try
      {
         DBrs = DBQueryAssistant.performRetrieve("T_STAT_USER", con, htWhereClause, null);
         if (DBrs.next())
         {
            el = new User();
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

      return (el);
   }

   /**
    * The caller supplies both the SET map and the where map, so this form does not depend on any
    * User instance. Any null argument gives an SQLException, and the int result is whatever
    * performUpdate returns.
    */
   public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
   {
      if (con == null || htinput == null || htWhereClause == null)
      {
         throw new SQLException("ERROR invalid input");
      }
      return DBQueryAssistant.performUpdate("T_STAT_USER", con, htinput, htWhereClause);
   }

   /**
    * Deletes the rows matched by the caller's where map. It is named deletes so it does not clash
    * with the instance delete(DBConnection, Hashtable), which has the same parameter types.
    */
   public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
   {
      if (con == null || htWhereClause == null)
      {
         throw new SQLException("ERROR invalid input");
      }
      return DBQueryAssistant.performDelete("T_STAT_USER", con, htWhereClause);
   }

   /**
    * Reads the columns by name, not by position, so the order of the SELECT columns does not
    * matter. The names must match those used in setNonKeyValues so that a row read here and
    * written back maps to the same columns.
    */
   @Override
   protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
   {
      setUserId(DBrs.getInt("USER_ID"));
      setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
      setStatisticId(DBrs.getInt("STATISTIC_ID"));
      setFileCount(DBrs.getInt("FILE_COUNT"));
      setDirectoryCount(DBrs.getInt("DIRECTORY_COUNT"));
      // Size columns go through getDouble into double fields, while count columns go through
      // getInt.
      setTotalSize(DBrs.getDouble("TOTAL_SIZE"));
      setLargest(DBrs.getDouble("LARGEST"));
      setSecondLargest(DBrs.getDouble("SECOND_LARGEST"));
      setRange1Count(DBrs.getInt("RANGE1_COUNT"));
      setRange1Size(DBrs.getDouble("RANGE1_SIZE"));
      setRange2Count(DBrs.getInt("RANGE2_COUNT"));
      setRange2Size(DBrs.getDouble("RANGE2_SIZE"));
      setRange3Count(DBrs.getInt("RANGE3_COUNT"));
      setRange3Size(DBrs.getDouble("RANGE3_SIZE"));
      setRange4Count(DBrs.getInt("RANGE4_COUNT"));
      setRange4Size(DBrs.getDouble("RANGE4_SIZE"));
      setRange5Count(DBrs.getInt("RANGE5_COUNT"));
      setRange5Size(DBrs.getDouble("RANGE5_SIZE"));
      setRange6Count(DBrs.getInt("RANGE6_COUNT"));
      setRange6Size(DBrs.getDouble("RANGE6_SIZE"));
      setRange7Count(DBrs.getInt("RANGE7_COUNT"));
      setRange7Size(DBrs.getDouble("RANGE7_SIZE"));
      setRange8Count(DBrs.getInt("RANGE8_COUNT"));
      setRange8Size(DBrs.getDouble("RANGE8_SIZE"));
      setUnusedSize(DBrs.getDouble("UNUSED_SIZE"));
      setOtherCount(DBrs.getInt("OTHER_COUNT"));
   }
}
