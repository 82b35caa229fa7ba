/*
 * Maps one row of the T_PMM_THRESHOLD_POLICY table to an object and moves it to and from the
 * database through DBQueryAssistant. Rows are keyed by DEV_TYPE, DEV_ID and ORIGIN. The instance
 * insert, update, delete and retrieve methods check that each key field is not its sentinel
 * minimum value. They then build column-to-string maps in the inherited htColsAndValues and
 * htWhereClause tables and hand those maps to the assistant. Overloads that take a Hashtable
 * ignore the object's fields and check only that the key columns are present in the caller's map,
 * while rows read back by retrieve or the nested cursor are copied into fields through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPmmThresholdPolicyTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds the column values inherited from TPmmThresholdPolicyTable; the code here treats a short
 * field equal to -32768 or an int field equal to Integer.MIN_VALUE as unset.
 */
public class ThresholdPolicy extends TPmmThresholdPolicyTable
{
   public static class ThresholdPolicyCursor extends DBCursor
   {
      /**
       * Single reusable object that getAttributes fills on each call, so a reference it returned
       * earlier changes when getAttributes is called again for another row.
       */
      private ThresholdPolicy element = new ThresholdPolicy();
      private com.ibm.tpc.infrastructure.database.DBConnection con;

      public ThresholdPolicyCursor (DBConnection con, Hashtable htWhereClause, Vector columns)
         throws SQLException 
      {
         // Binds the cursor to T_PMM_THRESHOLD_POLICY; the where map and column list are handed to
         // DBCursor as given.
         super ("T_PMM_THRESHOLD_POLICY", con, htWhereClause, columns);
         // Kept because setFields takes the connection when it copies a row.
         this.con = con;
      }

      /**
       * Builds a new ThresholdPolicy from the current row, so each result stays independent of
       * later rows; returns null when the inherited DBrs result set is null.
       */
      public ThresholdPolicy getObject () throws SQLException 
      {
         ThresholdPolicy el = null;
         if (DBrs != null) 
         {
            el = new ThresholdPolicy();
            el.setFields (con, DBrs);
         }
         return el;
      }

      public ThresholdPolicy getAttributes () throws SQLException 
      {
         if (DBrs != null) 
         {
            // Overwrites the shared element instead of allocating one; callers that must keep
            // several rows at once should use getObject.
            element.setFields (con, DBrs);
            return element;
         }
         return null;
      }
   }

   /**
    * Opens a cursor over the rows matching htWhereClause; columns is passed through to DBCursor
    * unchanged.
    */
   public static ThresholdPolicyCursor getCursor (DBConnection con, Hashtable htWhereClause, Vector columns)
      throws SQLException 
   {
      return new ThresholdPolicyCursor (con, htWhereClause, columns);
   }


/********* CONSTRUCTORS *********/

   public ThresholdPolicy ()
   {
      clear ();
   }

   public ThresholdPolicy (
         short DevType, 
         int DevId, 
         int PolicyId, 
         short Origin, 
         String Name, 
         String Creator, 
         String Desc, 
         short ExcAge)
   {
      // clear() runs before the assignments, so these eight fields take the arguments, and any
      // other inherited state keeps whatever clear() gives it.
      clear ();
      m_DevType = DevType;
      m_DevId = DevId;
      m_PolicyId = PolicyId;
      m_Origin = Origin;
      m_Name = Name;
      m_Creator = Creator;
      m_Desc = Desc;
      m_ExcAge = ExcAge;
   }


/********* NON-KEY METHODS **********/

   private void setNonKeyValues(Hashtable htColsAndValues)
   {
      // Adds each non-key column that is set to the given map as a string, and leaves unset ones
      // out so the statement does not touch them. For example, m_PolicyId = 7 and m_ExcAge =
      // -32768 put POLICY_ID -> "7" and no EXC_AGE entry. POLICY_ID is not one of the three keys,
      // so update can change it.
      if (m_PolicyId != Integer.MIN_VALUE)
         htColsAndValues.put (getColumnInfo("POLICY_ID"), String.valueOf(m_PolicyId));
      if (m_Name != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put (getColumnInfo("NAME"), m_Name);
      if (m_Creator != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put (getColumnInfo("CREATOR"), m_Creator);
      if (m_Desc != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put (getColumnInfo("DESC"), m_Desc);
      if (m_ExcAge != -32768)
         htColsAndValues.put (getColumnInfo("EXC_AGE"), String.valueOf(m_ExcAge));
   }


    /********* INSERT METHODS *********/

   @Override
public boolean insert (com.ibm.tpc.infrastructure.database.DBConnection con)
      throws SQLException 
   {
      // The shared map is cleared first so values from an earlier call on this object do not carry
      // into this insert. Each key must be set or the insert is refused before any database call;
      // the keys and the set non-key columns then go into one map.
      htColsAndValues.clear ();
      if (m_DevType == -32768)
         throw new SQLException ("ERROR: key DEV_TYPE not found");
      htColsAndValues.put (getColumnInfo ("DEV_TYPE"), String.valueOf (m_DevType));
      if (m_DevId == Integer.MIN_VALUE)
         throw new SQLException ("ERROR: key DEV_ID not found");
      htColsAndValues.put (getColumnInfo ("DEV_ID"), String.valueOf (m_DevId));
      if (m_Origin == -32768)
         throw new SQLException ("ERROR: key ORIGIN not found");
      htColsAndValues.put (getColumnInfo ("ORIGIN"), String.valueOf (m_Origin));
      setNonKeyValues(htColsAndValues);
      return DBQueryAssistant.performInsert ("T_PMM_THRESHOLD_POLICY", con, htColsAndValues);
   }

   /**
    * Inserts the caller's map as it stands; only the presence of the three key columns is checked,
    * and no value is converted or validated here.
    */
   @Override
public boolean insert (com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput)
      throws SQLException 
   {
   if (con == null || htinput == null)
      throw new SQLException ("ERROR invalid input");
   if (htinput.get (getColumnInfo ("DEV_TYPE")) == null)
      throw new SQLException (" ERROR: key DEV_TYPE not found");
    if (htinput.get (getColumnInfo ("DEV_ID")) == null)
      throw new SQLException (" ERROR: key DEV_ID not found");
    if (htinput.get (getColumnInfo ("ORIGIN")) == null)
      throw new SQLException (" ERROR: key ORIGIN not found");
    return DBQueryAssistant.performInsert ("T_PMM_THRESHOLD_POLICY", con, htinput);
}


 /**** UPDATE METHODS *****/

   @Override
public int update (com.ibm.tpc.infrastructure.database.DBConnection con)
      throws SQLException 
   {
      // Keys go to the where clause and set non-key columns to the set list, so the row is found
      // by DEV_TYPE, DEV_ID and ORIGIN and those key columns are not rewritten. Both shared maps
      // are cleared before use.
      htColsAndValues.clear ();
      htWhereClause.clear ();
      if (m_DevType == -32768)
         throw new SQLException ("ERROR: key DEV_TYPE not found");
      htWhereClause.put (getColumnInfo ("DEV_TYPE"), String.valueOf (m_DevType));
      if (m_DevId == Integer.MIN_VALUE)
         throw new SQLException ("ERROR: key DEV_ID not found");
      htWhereClause.put (getColumnInfo ("DEV_ID"), String.valueOf (m_DevId));
      if (m_Origin == -32768)
         throw new SQLException ("ERROR: key ORIGIN not found");
      htWhereClause.put (getColumnInfo ("ORIGIN"), String.valueOf (m_Origin));
      setNonKeyValues(htColsAndValues);
      if (htWhereClause.size () == 0)
         throw new SQLException ("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performUpdate ("T_PMM_THRESHOLD_POLICY", con, htColsAndValues, htWhereClause);
   }


   /**
    * The three key values are copied from htinput into the where clause, but htinput itself, keys
    * included, is passed as the set list, so the keys are also written back with the same values.
    */
   @Override
public int update (com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput)
		   throws SQLException 
   {
      if (con == null || htinput == null)
         throw new SQLException ("ERROR invalid input");
      htWhereClause.clear ();
      if (htinput.get (getColumnInfo ("DEV_TYPE")) == null)
         throw new SQLException (" ERROR: key DEV_TYPE not found");
      htWhereClause.put (getColumnInfo ("DEV_TYPE"), htinput.get (getColumnInfo ("DEV_TYPE")));
      if (htinput.get (getColumnInfo ("DEV_ID")) == null)
         throw new SQLException (" ERROR: key DEV_ID not found");
      htWhereClause.put (getColumnInfo ("DEV_ID"), htinput.get (getColumnInfo ("DEV_ID")));
      if (htinput.get (getColumnInfo ("ORIGIN")) == null)
         throw new SQLException (" ERROR: key ORIGIN not found");
      htWhereClause.put (getColumnInfo ("ORIGIN"), htinput.get (getColumnInfo ("ORIGIN")));
      if (htWhereClause.size () == 0)
         throw new SQLException ("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performUpdate ("T_PMM_THRESHOLD_POLICY", con, htinput, htWhereClause);
   }

   /****** DELETE METHODS ********/

   @Override
public int delete (com.ibm.tpc.infrastructure.database.DBConnection con)
         throws SQLException 
   {
      // Deletes the row named by this object's keys; only the where map is rebuilt, and
      // htColsAndValues is left as the last call made it.
      htWhereClause.clear ();
      if (m_DevType == -32768)
         throw new SQLException ("ERROR: key DEV_TYPE not found");
      htWhereClause.put (getColumnInfo ("DEV_TYPE"), String.valueOf (m_DevType));
      if (m_DevId == Integer.MIN_VALUE)
         throw new SQLException ("ERROR: key DEV_ID not found");
      htWhereClause.put (getColumnInfo ("DEV_ID"), String.valueOf (m_DevId));
      if (m_Origin == -32768)
         throw new SQLException ("ERROR: key ORIGIN not found");
      htWhereClause.put (getColumnInfo ("ORIGIN"), String.valueOf (m_Origin));
      if (htWhereClause.size () == 0)
         throw new SQLException ("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performDelete ("T_PMM_THRESHOLD_POLICY", con, htWhereClause);
   }

   /**
    * Takes only the three key columns from htinput into the where clause; any other entries in
    * htinput have no effect on which rows are deleted.
    */
   @Override
public int delete (com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput)
	   throws SQLException 
   {
      if (con == null || htinput == null)
         throw new SQLException ("ERROR invalid input");
      htWhereClause.clear ();
      if (htinput.get (getColumnInfo ("DEV_TYPE")) == null)
         throw new SQLException (" ERROR: key DEV_TYPE not found");
      htWhereClause.put (getColumnInfo ("DEV_TYPE"), htinput.get (getColumnInfo ("DEV_TYPE")));
      if (htinput.get (getColumnInfo ("DEV_ID")) == null)
         throw new SQLException (" ERROR: key DEV_ID not found");
      htWhereClause.put (getColumnInfo ("DEV_ID"), htinput.get (getColumnInfo ("DEV_ID")));
      if (htinput.get (getColumnInfo ("ORIGIN")) == null)
         throw new SQLException (" ERROR: key ORIGIN not found");
      htWhereClause.put (getColumnInfo ("ORIGIN"), htinput.get (getColumnInfo ("ORIGIN")));
      if (htWhereClause.size () == 0)
         throw new SQLException ("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performDelete ("T_PMM_THRESHOLD_POLICY", con, htWhereClause);
   }

   /******* RETRIEVE METHODS ********/

      /** 
       * Retrieves a ThresholdPolicy row.
       * Keys set on this object determine which row gets retrieved.
       *
       * @param    con   Database connection to use.
       * @return   true or false whether the row was retrieved or not
       */


   @Override
public boolean retrieve (com.ibm.tpc.infrastructure.database.DBConnection con)
         throws SQLException 
   {
      // With m_DevType 2, m_DevId 15 and m_Origin 1, the where map holds DEV_TYPE -> "2", DEV_ID
      // -> "15" and ORIGIN -> "1".
      htWhereClause.clear ();
      if (m_DevType == -32768)
         throw new SQLException ("ERROR: key DEV_TYPE not found");
      htWhereClause.put (getColumnInfo ("DEV_TYPE"), String.valueOf (m_DevType));
      if (m_DevId == Integer.MIN_VALUE)
         throw new SQLException ("ERROR: key DEV_ID not found");
      htWhereClause.put (getColumnInfo ("DEV_ID"), String.valueOf (m_DevId));
      if (m_Origin == -32768)
         throw new SQLException ("ERROR: key ORIGIN not found");
      htWhereClause.put (getColumnInfo ("ORIGIN"), String.valueOf (m_Origin));
      if (htWhereClause.size () == 0)
         throw new SQLException ("Method does not work as no primary keys are specified for this table");
      DBResultSet DBrs = null;
      boolean res = false;
      try {
         DBrs = DBQueryAssistant.performRetrieve ("T_PMM_THRESHOLD_POLICY", con, htWhereClause, null);
         // Only the first matching row is copied into this object; with no match the fields stay
         // as they were and false is returned.
         if (DBrs.next ()) {
            setFields (con, DBrs);
            res = true;
         }
      }
      finally {
         // Closing the statement in finally releases it whether the read succeeds or setFields
         // throws.
         if (DBrs != null) DBrs.getStatement ().close ();
      }
      return res;
   }

   /**
    * Gets a ThresholdPolicy object from the database
    * @param   con   database connection
    * @param   htinput   Hashtable with key, value pairs which
    * uniquely define the row to be selected
    * @return   ThresholdPolicy   object for the selected row
    */


   public static ThresholdPolicy retrieve (com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput)
         throws SQLException 
   {
      if (con == null || htinput == null)
         throw new SQLException ("ERROR invalid input");
      // A local where map is used because a static method has no instance map to share.
      Hashtable htWhereClause = new Hashtable ();
      ThresholdPolicy el = null;
      if (htinput.get (getColumnInfo ("DEV_TYPE")) == null)
         throw new SQLException (" ERROR: key DEV_TYPE not found");
      htWhereClause.put (getColumnInfo ("DEV_TYPE"), htinput.get (getColumnInfo ("DEV_TYPE")));
      if (htinput.get (getColumnInfo ("DEV_ID")) == null)
         throw new SQLException (" ERROR: key DEV_ID not found");
      htWhereClause.put (getColumnInfo ("DEV_ID"), htinput.get (getColumnInfo ("DEV_ID")));
      if (htinput.get (getColumnInfo ("ORIGIN")) == null)
         throw new SQLException (" ERROR: key ORIGIN not found");
      htWhereClause.put (getColumnInfo ("ORIGIN"), htinput.get (getColumnInfo ("ORIGIN")));
      if (htWhereClause.size () == 0)
         throw new SQLException ("Method does not work as no primary keys are specified for this table");
      DBResultSet DBrs = null;
      try {
         DBrs = DBQueryAssistant.performRetrieve ("T_PMM_THRESHOLD_POLICY", con, htWhereClause, null);
         // Returns null rather than an empty object when no row matches, so callers must check the
         // result.
         if (DBrs.next ()) {
            el = new ThresholdPolicy ();
            el.setFields (con, DBrs);
         }
      }
      finally {
         if (DBrs != null) DBrs.getStatement ().close ();
      }
      return el;
   }
      /**
   * Updates the rows in the db  based on a where clause and the set values
   *
   * @param con DBConnection
   * @param htinput Hashtable
   * @param htWhereClause Hashtable
   * @throws SQLException
   * @return int
   */


   public static int update (com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput, Hashtable htWhereClause) 
		   throws SQLException {
      // Unlike the instance update, this one requires no key column: the where clause is passed as
      // given and may match many rows.
      if (con == null || htinput == null || htWhereClause == null)
         throw new SQLException ("ERROR invalid input");
      return DBQueryAssistant.performUpdate ("T_PMM_THRESHOLD_POLICY", con, htinput, htWhereClause);
   }


 /**
 * Deletes all the rows from the db base on the where clause
 * @param con DBConnection
 * @param htWhereClause Hashtable
 * @throws SQLException
 * @return int
 */


   public static int deletes (com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htWhereClause) 
		   throws SQLException 
   {
      // The where clause goes straight to performDelete with no key check, so every row it matches
      // is removed.
      if (con == null || htWhereClause == null)
         throw new SQLException ("ERROR invalid input");
   	  return DBQueryAssistant.performDelete ("T_PMM_THRESHOLD_POLICY", con, htWhereClause);
   }

   /**
    * Sets fields during a retrieve
    * @param   con   database connection
    * @param   DBrs   DBResultSet
    * @throws SQLException
    */

@Override
protected void setFields (com.ibm.tpc.infrastructure.database.DBConnection con, DBResultSet DBrs)
         throws SQLException 
   {
      // Columns are read by name, so their order in the result set does not matter, and the values
      // go through the setters rather than straight into the fields.
      setDevType (DBrs.getShort ("DEV_TYPE"));
      setDevId (DBrs.getInt ("DEV_ID"));
      setPolicyId (DBrs.getInt ("POLICY_ID"));
      setOrigin (DBrs.getShort ("ORIGIN"));
      setName (DBrs.getString ("NAME"));
      setCreator (DBrs.getString ("CREATOR"));
      setDesc (DBrs.getString ("DESC"));
      setExcAge (DBrs.getShort ("EXC_AGE"));
   }
}
