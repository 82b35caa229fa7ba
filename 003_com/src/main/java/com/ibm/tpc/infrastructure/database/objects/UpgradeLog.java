package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TUpgradeLogTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_UPGRADE_LOG. Fields left at their unset marker are omitted when the column map
 * is built, so an insert sends only the values that were set.
 */
public class UpgradeLog extends TUpgradeLogTable
{
   /**
    * Cursor
    */
   public static class UpgradeLogCursor extends DBCursor
   {
      //Temporary object used to get attributes
      private UpgradeLog element = new UpgradeLog();
      /**
       * Kept because setFields takes the connection for every row it reads.
       */
      private DBConnection con;

      public UpgradeLogCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
      {
         super("T_UPGRADE_LOG", con, htWhereClause, columns);
         this.con = con;
      }

      /**
       * Returns a new UpgradeLog for each call, so the caller may keep it after the cursor moves
       * on. Returns null when there is no result set.
       */
      public UpgradeLog getObject() throws SQLException
      {
         UpgradeLog el = null;
         if (DBrs != null)
         {
            el = new UpgradeLog();
            el.setFields(con, DBrs);
         }
         return el;
      }

      /**
       * Fills and returns the one shared element, so each call overwrites the object returned last
       * time. Copy or use it before reading the next row. Returns null when there is no result
       * set.
       */
      public UpgradeLog getAttributes() throws SQLException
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
    * Constructor for a UpgradeLog Cursor
    *
    * @param con
    *           connection
    * @param htWhereClause
    *           hashtable with columns as keys and WHERE condition as values
    * @return UpgradeLogCursor
    * @throws SQLException
    */
   public static UpgradeLogCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
   {
      return new UpgradeLogCursor(con, htWhereClause, columns);
   }

   /**
    * clear() puts every field at its unset marker, so nothing is written until a field is given a
    * value.
    */
   public UpgradeLog()
   {
      super();
      clear();
   }

   /**
    * clear() runs before the assignments, so every column has a defined starting value even though
    * all six are then overwritten.
    */
   public UpgradeLog(String Vendor,
                    short Versn,
                    short Release,
                    short Modification,
                    int StatementNumber,
                    short Fixpack)
   {
      super();
      clear();
      m_Vendor = Vendor;
      m_Versn = Versn;
      m_Release = Release;
      m_Modification = Modification;
      m_StatementNumber = StatementNumber;
      m_Fixpack = Fixpack;
   }

   /**
    * Adds only the fields that differ from their unset marker. The marker is -32768
    * (Short.MIN_VALUE) for short columns, Integer.MIN_VALUE for the statement number, and
    * DBConstants.INVALID_STRING_VALUE for the vendor. A real value equal to its marker is
    * therefore never written. Numbers are put into the map as strings, for example a version of 8
    * becomes "8".
    */
   private void setNonKeyValues(Hashtable htColsAndValues)
   {
      // This compares references with != rather than using equals(). A vendor string only counts
      // as unset when it is that exact constant object.
      if (m_Vendor != DBConstants.INVALID_STRING_VALUE)
      {
         htColsAndValues.put(getColumnInfo("VENDOR"), m_Vendor);
      }
      if (m_Versn != -32768)
      {
         htColsAndValues.put(getColumnInfo("VERSN"), String.valueOf(m_Versn));
      }
      if (m_Release != -32768)
      {
         htColsAndValues.put(getColumnInfo("RELEASE"), String.valueOf(m_Release));
      }
      if (m_Modification != -32768)
      {
         htColsAndValues.put(getColumnInfo("MODIFICATION"), String.valueOf(m_Modification));
      }
      if (m_StatementNumber != Integer.MIN_VALUE)
      {
         htColsAndValues.put(getColumnInfo("STATEMENT_NUMBER"), String.valueOf(m_StatementNumber));
      }
      if (m_Fixpack != -32768)
      {
         htColsAndValues.put(getColumnInfo("FIXPACK"), String.valueOf(m_Fixpack));
      }
   }

   @Override
   public boolean insert(DBConnection con) throws SQLException
   {
      //Start with a fresh list of columns and values
      htColsAndValues.clear();

      //Now set the non-key attributes
      setNonKeyValues(htColsAndValues);

      // Sends only the columns that setNonKeyValues added. If no field is set, the map handed to
      // performInsert is empty.
      return DBQueryAssistant.performInsert("T_UPGRADE_LOG", con, htColsAndValues);
   }

   @Override
   public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
   {
      if (con == null || htinput == null)
      {
         throw new SQLException("ERROR invalid input");
      }
      // The caller's map is used as it stands, with no unset-marker filtering.
      return DBQueryAssistant.performInsert("T_UPGRADE_LOG", con, htinput);
   }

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

      return DBQueryAssistant.performUpdate("T_UPGRADE_LOG", con, htColsAndValues, htWhereClause);
   }

   @Override
   public int update(DBConnection con, Hashtable htinput) throws SQLException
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

      return DBQueryAssistant.performUpdate("T_UPGRADE_LOG", con, htinput, htWhereClause);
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

      return DBQueryAssistant.performDelete("T_UPGRADE_LOG", con, htWhereClause);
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

      return DBQueryAssistant.performDelete("T_UPGRADE_LOG", con, htWhereClause);
   }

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

      // Declared outside the try block so the finally block can close its statement even when
      // next() or setFields throws.
      DBResultSet DBrs = null;
      boolean res = false;

      try
      {
         DBrs = DBQueryAssistant.performRetrieve("T_UPGRADE_LOG", con, htWhereClause, null);
         if (DBrs.next())
         {
            setFields(con, DBrs);
            res = true;
         }

      }
      finally
      {
         if (DBrs != null)
         {
            // Closing the statement releases the result set as well. This happens on every path,
            // including a thrown exception.
            DBrs.getStatement().close();
         }
      }

      return (res);
   }

   /**
    * Static lookup that returns a new object for the first matching row, or null when no row
    * matches.
    */
   public static UpgradeLog retrieve(DBConnection con, Hashtable htinput) throws SQLException
   {
      if (con == null || htinput == null)
      {
         throw new SQLException("ERROR invalid input");
      }

      //Start with a fresh list of where Clauses.
      Hashtable htWhereClause = new Hashtable();
      UpgradeLog el = null;

      //Validate that where clause attributes are set
      if (htWhereClause.size() == 0)
      {
         //Throw an exception as this method does not work without keys set
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      }

      DBResultSet DBrs = null;

      try
      {
         DBrs = DBQueryAssistant.performRetrieve("T_UPGRADE_LOG", con, htWhereClause, null);
         if (DBrs.next())
         {
            el = new UpgradeLog();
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
    * Both maps come from the caller and are passed on without change. An empty where map is not
    * rejected here.
    */
   public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
   {
      if (con == null || htinput == null || htWhereClause == null)
      {
         throw new SQLException("ERROR invalid input");
      }
      return DBQueryAssistant.performUpdate("T_UPGRADE_LOG", con, htinput, htWhereClause);
   }

   /**
    * Deletes by the caller's where map, which is only checked for null.
    */
   public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
   {
      if (con == null || htWhereClause == null)
      {
         throw new SQLException("ERROR invalid input");
      }
      return DBQueryAssistant.performDelete("T_UPGRADE_LOG", con, htWhereClause);
   }

   /**
    * Copies one row's columns into the fields. Column names must match the T_UPGRADE_LOG schema. A
    * short column read through getShort must fit in the range -32768 to 32767.
    */
   @Override
   protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
   {
      setVendor(DBrs.getString("VENDOR"));
      setVersn(DBrs.getShort("VERSN"));
      setRelease(DBrs.getShort("RELEASE"));
      setModification(DBrs.getShort("MODIFICATION"));
      setStatementNumber(DBrs.getInt("STATEMENT_NUMBER"));
      setFixpack(DBrs.getShort("FIXPACK"));
   }
}
