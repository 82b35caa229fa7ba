/*
 * Maps rows of the T_RES_USER_ATTRIBUTES table, which hold a table name, an integer attribute and
 * an attribute name, to objects and writes them back. Inserts collect the set fields into a
 * column-to-value map through setNonKeyValues and pass it to DBQueryAssistant. Reads copy one
 * result-set row into the fields through setFields, both in retrieve and in the nested cursor. The
 * inherited maps htColsAndValues and htWhereClause are reused between calls, so each instance
 * method clears them first. Since no key column is ever added to a where clause here, only the
 * static update and deletes carry conditions to the database.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResUserAttributesTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class UserAttributes extends TResUserAttributesTable
{
   // internal cursor implementation
   public static class UserAttributesCursor extends DBCursor
   {
      /**
       * One instance shared by every getAttributes call, so each call overwrites what the previous
       * call returned.
       */
      private UserAttributes element = new UserAttributes();
      /**
       * Kept so both getters can hand the connection on to setFields.
       */
      private DBConnection con;

      public UserAttributesCursor(DBConnection con, Hashtable htWhereClause,
            Vector columns)
            throws SQLException
      {
         // The fixed table name selects what the base cursor reads; the caller's where clause and
         // column list are passed through to it.
         super("T_RES_USER_ATTRIBUTES", con, htWhereClause, columns);
         this.con = con;
      }

      /**
       * Builds a new object per row, so results stay valid after the cursor moves on; returns null
       * when the base cursor has no result set in DBrs.
       */
      public UserAttributes getObject() throws SQLException
      {
         UserAttributes el = null;

         if (DBrs != null) {
            el = new UserAttributes();
            el.setFields(con, DBrs);
         }

         return el;
      }

      // reuses a single instance instead of creating a new one per row
      public UserAttributes getAttributes() throws SQLException
      {
         if (DBrs != null) {
            element.setFields(con, DBrs);
            return element;
         }

         return null;
      }
   }

   // returns a cursor over the rows of the table
   public static UserAttributesCursor getCursor(DBConnection con,
         Hashtable htWhereClause, Vector columns)
         throws SQLException
   {
      return new UserAttributesCursor(con, htWhereClause, columns);
   }

   public UserAttributes()
   {
      // Runs before any field is used, so the fields start from whatever values clear assigns.
      clear();
   }

   public UserAttributes(String TableName, int Attribute, String AttribName)
   {
      clear();

      m_TableName = TableName;
      m_Attribute = Attribute;
      m_AttribName = AttribName;
   }

   /**
    * Adds one entry per field that differs from its sentinel: DBConstants.INVALID_STRING_VALUE for
    * the two strings, Integer.MIN_VALUE for ATTRIBUTE. Keys come from getColumnInfo; the integer
    * goes in as decimal text, so ATTRIBUTE 7 becomes "7", while a field at Integer.MIN_VALUE is
    * left out of the map.
    */
   private void setNonKeyValues(Hashtable htColsAndValues)
   {
      if (m_TableName != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("TABLE_NAME"), m_TableName);
      if (m_Attribute != Integer.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("ATTRIBUTE"), String.valueOf(m_Attribute));
      if (m_AttribName != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("ATTRIB_NAME"), m_AttribName);
   }

   public boolean insert(DBConnection con) throws SQLException
   {
      // Clearing drops columns left over from an earlier insert or update on the same object.
      htColsAndValues.clear();

      setNonKeyValues(htColsAndValues);

      // The statement names only the columns setNonKeyValues added, and the helper's boolean is
      // returned as is.
      return DBQueryAssistant.performInsert("T_RES_USER_ATTRIBUTES", con, htColsAndValues);
   }

   // raw insert with caller-supplied columns and values
   public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
   {
      // The caller's map goes straight to performInsert, so it must already use the helper's key
      // and value form; a null connection or map raises SQLException.
      if (con != null && htinput != null)
         return DBQueryAssistant.performInsert("T_RES_USER_ATTRIBUTES", con,
               htinput);
      else
         throw new SQLException("ERROR invalid input");
   }

   public int update(DBConnection con) throws SQLException
   {
      htColsAndValues.clear();
      htWhereClause.clear();

      setNonKeyValues(htColsAndValues);

      // Nothing is put into htWhereClause after the clear, so this check throws SQLException and
      // no update is sent; the static update with an explicit where clause is the path that
      // reaches the database.
      if (htWhereClause.size() == 0)
         throw new SQLException("Method does not work as no primary keys are specified for this table");

      return DBQueryAssistant.performUpdate("T_RES_USER_ATTRIBUTES", con,
            htColsAndValues, htWhereClause);
   }

   // raw update with caller-supplied columns and values
   public int update(DBConnection con, Hashtable htinput) throws SQLException
   {
      if (con != null && htinput != null) {
         // this table has no primary keys, so the where clause stays empty
         htWhereClause.clear();

         if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

         return DBQueryAssistant.performUpdate("T_RES_USER_ATTRIBUTES", con,
               htinput, htWhereClause);
      }
      else
         throw new SQLException("ERROR invalid input");
   }

   public int delete(DBConnection con) throws SQLException
   {
      // The where clause is cleared and never filled, so the check below raises SQLException
      // before performDelete runs.
      htWhereClause.clear();

      if (htWhereClause.size() == 0)
         throw new SQLException("Method does not work as no primary keys are specified for this table");

      return DBQueryAssistant.performDelete("T_RES_USER_ATTRIBUTES", con,
            htWhereClause);
   }

   public int delete(DBConnection con, Hashtable htinput) throws SQLException
   {
      if (con != null && htinput != null) {
         // this table has no primary keys, so the where clause stays empty
         htWhereClause.clear();

         if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

         return DBQueryAssistant.performDelete("T_RES_USER_ATTRIBUTES", con,
               htWhereClause);
      }
      else
         throw new SQLException("ERROR invalid input");
   }

   public boolean retrieve(DBConnection con) throws SQLException
   {
      // As in update, the cleared where clause gets no entries, so the size check throws before
      // the try block.
      htWhereClause.clear();

      if (htWhereClause.size() == 0)
         throw new SQLException("Method does not work as no primary keys are specified for this table");

      DBResultSet DBrs = null;
      boolean res = false;

      try {
         DBrs = DBQueryAssistant.performRetrieve("T_RES_USER_ATTRIBUTES", con,
               htWhereClause, null);
         // Only the first row is copied in; further matches are ignored, and res stays false when
         // there is none.
         if (DBrs.next()) {
            setFields(con, DBrs);
            res = true;
         }
      }
      finally {
         // DBrs stays null if performRetrieve itself throws, hence the check; closing the
         // statement in finally releases it even when next or setFields fails.
         if (DBrs != null)
            DBrs.getStatement().close();
      }

      return res;
   }

   /**
    * Uses a local where clause instead of the shared field, so this static form leaves the
    * instance maps alone; a null connection or map raises SQLException.
    */
   public static UserAttributes retrieve(DBConnection con, Hashtable htinput)
         throws SQLException
   {
      if (con != null && htinput != null) {
         // this table has no primary keys, so the where clause stays empty
         Hashtable htWhereClause = new Hashtable();
         UserAttributes el = null;

         if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

         DBResultSet DBrs = null;

         try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_USER_ATTRIBUTES", con,
                  htWhereClause, null);
            if (DBrs.next()) {
               el = new UserAttributes();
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
      // Both the new values and the where clause come from the caller; the helper's int result is
      // returned unchanged.
      if (con != null && htinput != null && htWhereClause != null) {
         return DBQueryAssistant.performUpdate("T_RES_USER_ATTRIBUTES", con,
               htinput, htWhereClause);
      }
      else
         throw new SQLException("ERROR invalid input");
   }

   public static int deletes(DBConnection con, Hashtable htWhereClause)
         throws SQLException
   {
      // Only null is rejected here; an empty map is passed to performDelete as it is.
      if (con != null && htWhereClause != null)
         return DBQueryAssistant.performDelete("T_RES_USER_ATTRIBUTES", con,
               htWhereClause);
      else
         throw new SQLException("ERROR invalid input");
   }

   /**
    * Reads the three columns by name from the row DBrs is positioned on, so the caller must have
    * advanced it first, as retrieve does with next.
    */
   protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
   {
      setTableName(DBrs.getString("TABLE_NAME"));
      setAttribute(DBrs.getInt("ATTRIBUTE"));
      setAttribName(DBrs.getString("ATTRIB_NAME"));
   }
}
