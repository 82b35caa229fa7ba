/*
 * Maps rows of the T_RES_USER_GROUP table to objects holding a group id, an id, a computer id, a
 * domain id, a short SID type, a group name and a discovered timestamp. Writes gather the fields
 * that differ from their sentinels into the inherited htColsAndValues map and send it through
 * DBQueryAssistant. Reads go through setFields, which copies the current result-set row into the
 * fields, from retrieve or from the nested cursor. The inherited htWhereClause is cleared at the
 * start of each key-based method and gets no entries, so those methods raise SQLException, while
 * the static update and deletes take a where clause from the caller.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResUserGroupTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class UserGroup extends TResUserGroupTable
{
   // internal cursor implementation
   public static class UserGroupCursor extends DBCursor
   {
      /**
       * Shared by all getAttributes calls; each call overwrites the fields of the object handed
       * out before.
       */
      private UserGroup element = new UserGroup();
      /**
       * Stored so the getters can pass it to setFields.
       */
      private DBConnection con;

      public UserGroupCursor(DBConnection con, Hashtable htWhereClause,
            Vector columns)
            throws SQLException
      {
         // The fixed table name chooses what the base cursor reads; the where clause and column
         // list go to it unchanged.
         super("T_RES_USER_GROUP", con, htWhereClause, columns);
         this.con = con;
      }

      /**
       * Gives a separate object per row, safe to keep after the cursor advances; null when DBrs is
       * null.
       */
      public UserGroup getObject() throws SQLException
      {
         UserGroup el = null;

         if (DBrs != null) {
            el = new UserGroup();
            el.setFields(con, DBrs);
         }

         return el;
      }

      // reuses a single instance instead of creating a new one per row
      public UserGroup getAttributes() throws SQLException
      {
         if (DBrs != null) {
            element.setFields(con, DBrs);
            return element;
         }

         return null;
      }
   }

   // returns a cursor over the rows of the table
   public static UserGroupCursor getCursor(DBConnection con,
         Hashtable htWhereClause, Vector columns)
         throws SQLException
   {
      return new UserGroupCursor(con, htWhereClause, columns);
   }

   public UserGroup()
   {
      // Clear runs first so any field the caller does not set holds the value clear assigns.
      clear();
   }

   public UserGroup(int GroupId, int Id, int ComputerId, int DomainId,
         short SidType, String GroupName, Timestamp DiscoveredTime)
   {
      clear();

      m_GroupId = GroupId;
      m_Id = Id;
      m_ComputerId = ComputerId;
      m_DomainId = DomainId;
      m_SidType = SidType;
      m_GroupName = GroupName;
      m_DiscoveredTime = DiscoveredTime;
   }

   /**
    * Each field joins the map only when it differs from its sentinel: Integer.MIN_VALUE for the
    * four ids, -32768 for SID_TYPE, DBConstants.INVALID_STRING_VALUE for the name and
    * DBConstants.INVALID_TIMESTAMP_VALUE for the time. Numbers are stored as text, so a SID type
    * of 2 becomes "2" and one of -32768 is skipped; the timestamp goes in as the Timestamp object
    * itself.
    */
   private void setNonKeyValues(Hashtable htColsAndValues)
   {
      if (m_GroupId != Integer.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId));
      if (m_Id != Integer.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("ID"), String.valueOf(m_Id));
      if (m_ComputerId != Integer.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
      if (m_DomainId != Integer.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("DOMAIN_ID"), String.valueOf(m_DomainId));
      if (m_SidType != -32768)
         htColsAndValues.put(getColumnInfo("SID_TYPE"), String.valueOf(m_SidType));
      if (m_GroupName != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("GROUP_NAME"), m_GroupName);
      if (m_DiscoveredTime != DBConstants.INVALID_TIMESTAMP_VALUE)
         htColsAndValues.put(getColumnInfo("DISCOVERED_TIME"), m_DiscoveredTime);
   }

   public boolean insert(DBConnection con) throws SQLException
   {
      // Empties the reused map so columns from an earlier write do not leak into this insert.
      htColsAndValues.clear();

      setNonKeyValues(htColsAndValues);

      // The insert names only the columns found in the map, and the helper's boolean is returned.
      return DBQueryAssistant.performInsert("T_RES_USER_GROUP", con, htColsAndValues);
   }

   // raw insert with caller-supplied columns and values
   public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
   {
      // The caller's map is used as the column list with no check beyond null; a null connection
      // or map raises SQLException.
      if (con != null && htinput != null)
         return DBQueryAssistant.performInsert("T_RES_USER_GROUP", con,
               htinput);
      else
         throw new SQLException("ERROR invalid input");
   }

   public int update(DBConnection con) throws SQLException
   {
      htColsAndValues.clear();
      htWhereClause.clear();

      setNonKeyValues(htColsAndValues);

      // No key column is added after the clear, so this check throws SQLException and
      // performUpdate is never reached; updates that run go through the static update.
      if (htWhereClause.size() == 0)
         throw new SQLException("Method does not work as no primary keys are specified for this table");

      return DBQueryAssistant.performUpdate("T_RES_USER_GROUP", con,
            htColsAndValues, htWhereClause);
   }

   // raw update with caller-supplied columns and values
   public int update(DBConnection con, Hashtable htinput) throws SQLException
   {
      if (con != null && htinput != null) {
         // this table has no primary keys, so the where clause stays empty
         htWhereClause.clear();

         // Checked right after the clear, so this form raises SQLException whenever its inputs are
         // non-null.
         if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

         return DBQueryAssistant.performUpdate("T_RES_USER_GROUP", con,
               htinput, htWhereClause);
      }
      else
         throw new SQLException("ERROR invalid input");
   }

   public int delete(DBConnection con) throws SQLException
   {
      htWhereClause.clear();

      // With the cleared where clause left empty, delete throws here before any statement is
      // built.
      if (htWhereClause.size() == 0)
         throw new SQLException("Method does not work as no primary keys are specified for this table");

      return DBQueryAssistant.performDelete("T_RES_USER_GROUP", con,
            htWhereClause);
   }

   public int delete(DBConnection con, Hashtable htinput) throws SQLException
   {
      if (con != null && htinput != null) {
         // this table has no primary keys, so the where clause stays empty
         htWhereClause.clear();

         if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

         return DBQueryAssistant.performDelete("T_RES_USER_GROUP", con,
               htWhereClause);
      }
      else
         throw new SQLException("ERROR invalid input");
   }

   public boolean retrieve(DBConnection con) throws SQLException
   {
      htWhereClause.clear();

      // The empty where clause makes this check throw ahead of the try block.
      if (htWhereClause.size() == 0)
         throw new SQLException("Method does not work as no primary keys are specified for this table");

      DBResultSet DBrs = null;
      boolean res = false;

      try {
         DBrs = DBQueryAssistant.performRetrieve("T_RES_USER_GROUP", con,
               htWhereClause, null);
         // Takes only the first row; when the query returns nothing the fields are untouched and
         // false is returned.
         if (DBrs.next()) {
            setFields(con, DBrs);
            res = true;
         }
      }
      finally {
         // Null only when performRetrieve threw; otherwise the statement behind the result set is
         // closed even if reading the row fails.
         if (DBrs != null)
            DBrs.getStatement().close();
      }

      return res;
   }

   /**
    * Works on a local where clause and a new object, so the caller's instance maps are not
    * touched; null inputs raise SQLException.
    */
   public static UserGroup retrieve(DBConnection con, Hashtable htinput)
         throws SQLException
   {
      if (con != null && htinput != null) {
         // this table has no primary keys, so the where clause stays empty
         Hashtable htWhereClause = new Hashtable();
         UserGroup el = null;

         if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

         DBResultSet DBrs = null;

         try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_USER_GROUP", con,
                  htWhereClause, null);
            if (DBrs.next()) {
               el = new UserGroup();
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
      // The one update path here that sends a statement: values and conditions both come from the
      // caller, and the int from performUpdate is returned as is.
      if (con != null && htinput != null && htWhereClause != null) {
         return DBQueryAssistant.performUpdate("T_RES_USER_GROUP", con,
               htinput, htWhereClause);
      }
      else
         throw new SQLException("ERROR invalid input");
   }

   public static int deletes(DBConnection con, Hashtable htWhereClause)
         throws SQLException
   {
      // A null argument raises SQLException; a non-null map, even an empty one, goes to
      // performDelete unchanged.
      if (con != null && htWhereClause != null)
         return DBQueryAssistant.performDelete("T_RES_USER_GROUP", con,
               htWhereClause);
      else
         throw new SQLException("ERROR invalid input");
   }

   /**
    * Copies the seven columns by name from the row DBrs is currently on, with SID_TYPE read as a
    * short and DISCOVERED_TIME as a Timestamp; the result set must already be on a row.
    */
   protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
   {
      setGroupId(DBrs.getInt("GROUP_ID"));
      setId(DBrs.getInt("ID"));
      setComputerId(DBrs.getInt("COMPUTER_ID"));
      setDomainId(DBrs.getInt("DOMAIN_ID"));
      setSidType(DBrs.getShort("SID_TYPE"));
      setGroupName(DBrs.getString("GROUP_NAME"));
      setDiscoveredTime(DBrs.getTimestamp("DISCOVERED_TIME"));
   }
}
