/*
 * Maps one row of T_RES_HBA_ATTRIBUTE_SNAPSHOT, keyed by HBA_ID, to an object holding driver and
 * firmware versions, a detectable flag and an operational status. Its methods turn these into
 * column-to-value hashtables that DBQueryAssistant uses to insert, update, delete and look up
 * rows. Instance methods build those tables from the object's own fields and leave out any field
 * still at its unset marker. The hashtable-taking overloads pass caller-built tables through after
 * checking for the key. Rows read back by retrieve or by the nested cursor are copied into objects
 * through setFields, and the inherited htColsAndValues and htWhereClause tables are reused between
 * calls, so each method clears them first.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResHbaAttributeSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * An object associated with Table 'T_RES_HBA_ATTRIBUTE_SNAPSHOT'
 * 
 * @see com.ibm.tpc.infrastructure.database.tables.TResHbaAttributeSnapshotTable
 */

public class HbaAttributeSnapshot extends TResHbaAttributeSnapshotTable
{
   /**
    * 
    * A cursor for table 'T_RES_HBA_ATTRIBUTE_SNAPSHOT'
    * 
    */
   public static class HbaAttributeSnapshotCursor extends DBCursor
   {
      /**
       * Single object reused by getAttributes; each call overwrites its fields, so a reference
       * returned earlier changes when the cursor moves on.
       */
      private HbaAttributeSnapshot element = new HbaAttributeSnapshot();
      private DBConnection con = null;

      /**
       * DBCursor runs the query and holds the result set in DBrs; the connection is kept here as
       * well because setFields takes it.
       */
      public HbaAttributeSnapshotCursor(DBConnection con, java.util.Hashtable htWhereClause, Vector columns) throws SQLException
      {
		super("T_RES_HBA_ATTRIBUTE_SNAPSHOT", con, htWhereClause, columns);
		this.con = con;
      }

      /**
       * Allocates a new object per call from the current row, or returns null when there is no
       * result set, so results can be kept across rows.
       */
      public HbaAttributeSnapshot getObject() throws SQLException
      {
         HbaAttributeSnapshot el = null;

         if (DBrs != null)
         {
            el = new HbaAttributeSnapshot();
            el.setFields(con, DBrs);
         }
         return el;
      }

      /**
       * Lighter variant of getObject that refills and returns the shared element instead of
       * allocating one.
       */
      public HbaAttributeSnapshot getAttributes() throws SQLException
      {
         if (DBrs != null)
         {
            element.setFields(con, DBrs);
            return element;
         }
         else
         {
            return null;
         }
      }
   }
   
   /**
    * Opens a cursor over rows matching htWhereClause, limited to the given columns.
    */
   public static HbaAttributeSnapshotCursor getCursor(DBConnection con, java.util.Hashtable htWhereClause, Vector columns) throws SQLException
   {
      return new HbaAttributeSnapshotCursor(con, htWhereClause, columns);
   }

   /**
    * Starts from whatever clear() sets, so fields never assigned later keep those values.
    */
   public HbaAttributeSnapshot()
   {
      clear();
   }

   public HbaAttributeSnapshot(int HbaId, String DriverVersion, String FirmwareVersion,short Detectable, int OperationalStatus)
   {
      clear();
      m_HbaId = HbaId;
      m_DriverVersion = DriverVersion;
      m_FirmwareVersion = FirmwareVersion;
      m_Detectable = Detectable;
      m_OperationalStatus = OperationalStatus;
   }

   /**
    * Adds a non-key column only when its field differs from its unset marker: the DBConstants
    * string marker, -32768 for DETECTABLE, Integer.MIN_VALUE for OPERATIONAL_STATUS. Numbers go in
    * as strings, e.g. m_Detectable 1 with m_OperationalStatus Integer.MIN_VALUE gives DETECTABLE
    * "1" and no OPERATIONAL_STATUS entry, so that column is not written.
    */
   private void setNonKeyValues(java.util.Hashtable htColsAndValues)
   {
      {
         // The test uses != on references, not equals, so only that exact marker object is
         // skipped.
         if (m_DriverVersion != DBConstants.INVALID_STRING_VALUE)
         {
            htColsAndValues.put(getColumnInfo("DRIVER_VERSION"), m_DriverVersion);
         }
      }
      {
         if (m_FirmwareVersion != DBConstants.INVALID_STRING_VALUE)
         {
            htColsAndValues.put(getColumnInfo("FIRMWARE_VERSION"), m_FirmwareVersion);
         }
      }
      {
         if (m_Detectable != -32768)
         {
            htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
         }
      }
      {
         if (m_OperationalStatus != Integer.MIN_VALUE)
         {
            htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
         }
      }
   }

   /**
    * Insert given object into database
    * 
    * @param con
    * 	DBConnection
    * @throws SQLException
    */
   @Override
   public boolean insert(DBConnection con) throws SQLException
   {
      // Clearing first keeps values from an earlier call on this object out of this insert.
      htColsAndValues.clear();
      // Integer.MIN_VALUE marks an unset key; the insert is refused before any database call.
      if (m_HbaId == Integer.MIN_VALUE)
      {
         throw new SQLException("ERROR: key HBA_ID not found");
      }
      else
         htColsAndValues.put(getColumnInfo("HBA_ID"), String.valueOf(m_HbaId));
      setNonKeyValues(htColsAndValues);
      return DBQueryAssistant.performInsert("T_RES_HBA_ATTRIBUTE_SNAPSHOT", con, htColsAndValues);
   }

   /**
    * Insert values in the Hashtable into database
    * 
    * @param con
    * 	DBConnection
    * @throws SQLException
    */
   @Override
   public boolean insert(DBConnection con, java.util.Hashtable htinput) throws SQLException
   {
      if (con != null && htinput != null)
      {
         // HBA_ID is looked up under getColumnInfo's key, so the caller's map must use that key
         // for the check to pass; the map is then inserted as given.
         if (htinput.get(getColumnInfo("HBA_ID")) == null)
            throw new SQLException(" ERROR: key HBA_ID not found");
         return DBQueryAssistant.performInsert("T_RES_HBA_ATTRIBUTE_SNAPSHOT", con, htinput);
      }
      else
      {
         throw new SQLException("ERROR invalid input");
      }
   }

   /**
    * Update the given object in the database.
    * 
    * @param con
    * 	DBConnection
    * @throws SQLException
    */
   @Override
   public int update(DBConnection con) throws SQLException
   {
      // HBA_ID goes only into the where clause, so the key is never rewritten and just the non-key
      // fields not at their markers are set.
      htColsAndValues.clear();
      htWhereClause.clear();
      if (m_HbaId == Integer.MIN_VALUE)
      {
         throw new SQLException("ERROR: key HBA_ID not found");
      }
      else
         htWhereClause.put(getColumnInfo("HBA_ID"), String.valueOf(m_HbaId));
      setNonKeyValues(htColsAndValues);
      if (htWhereClause.size() == 0)
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performUpdate("T_RES_HBA_ATTRIBUTE_SNAPSHOT", con, htColsAndValues, htWhereClause);
   }

   /**
    * Update values in the Hashtable into the database
    * 
    * @param con
    * 	DBConnection
    * @throws SQLException
    */
   @Override
   public int update(DBConnection con, java.util.Hashtable htinput) throws SQLException
   {
      if (con != null && htinput != null)
      {
         // htinput is used unchanged as the set of new values, its HBA_ID entry included, while
         // that same value is copied into the where clause to select the row.
         htWhereClause.clear();
         if (htinput.get(getColumnInfo("HBA_ID")) == null)
            throw new SQLException(" ERROR: key HBA_ID not found");
         else
            htWhereClause.put(getColumnInfo("HBA_ID"), htinput.get(getColumnInfo("HBA_ID")));
         if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
         return DBQueryAssistant.performUpdate("T_RES_HBA_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause);
      }
      else
      {
         throw new SQLException("ERROR invalid input");
      }
   }

   /**
    * Delete the given object from the database.
    * 
    * @param con
    * 	DBConnection
    * @throws SQLException
    */
   @Override
   public int delete(DBConnection con) throws SQLException
   {
      // Only the key is needed here; the non-key fields play no part in the delete.
      htWhereClause.clear();
      if (m_HbaId == Integer.MIN_VALUE)
      {
         throw new SQLException("ERROR: key HBA_ID not found");
      }
      else
         htWhereClause.put(getColumnInfo("HBA_ID"), String.valueOf(m_HbaId));
      if (htWhereClause.size() == 0)
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performDelete("T_RES_HBA_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
   }

   /**
    * Delete values in the Hashtable from the database
    * 
    * @param con
    * 	DBConnection
    * @throws SQLException
    */
   @Override
   public int delete(DBConnection con, java.util.Hashtable htinput) throws SQLException
   {
      if (con != null && htinput != null)
      {
         // Only HBA_ID is taken from htinput; its other entries do not narrow which row is
         // deleted.
         htWhereClause.clear();
         if (htinput.get(getColumnInfo("HBA_ID")) == null)
            throw new SQLException(" ERROR: key HBA_ID not found");
         else
            htWhereClause.put(getColumnInfo("HBA_ID"), htinput.get(getColumnInfo("HBA_ID")));
         if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
         return DBQueryAssistant.performDelete("T_RES_HBA_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
      }
      else
      {
         throw new SQLException("ERROR invalid input");
      }
   }

   /**
    * Retrieve the values from the database into the given object
    *  
    * @param con
    * 	DBConnection
    * @throws SQLException
    */
   @Override
   public boolean retrieve(DBConnection con) throws SQLException
   {
      htWhereClause.clear();
      if (m_HbaId == Integer.MIN_VALUE)
      {
         throw new SQLException("ERROR: key HBA_ID not found");
      }
      else
         htWhereClause.put(getColumnInfo("HBA_ID"), String.valueOf(m_HbaId));
      if (htWhereClause.size() == 0)
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      DBResultSet DBrs = null;
      boolean res = false;
      try
      {
         // Only the first matching row is read; if none matches, res stays false and this object's
         // fields keep their earlier values.
         DBrs = DBQueryAssistant.performRetrieve("T_RES_HBA_ATTRIBUTE_SNAPSHOT", con, htWhereClause,null);
         if (DBrs.next())
         {
            setFields(con, DBrs);
            res = true;
         }
      } finally
      {
         // Closing the statement in finally releases it even when next or setFields throws.
         if (DBrs != null) DBrs.getStatement().close();
      }
      return res;
   }

   /**
    * Retrieves the Hashtable values from the database into an object
    * 
    * @param con
    * 	DBConnection
    * @throws SQLException
    */
   public static HbaAttributeSnapshot retrieve(DBConnection con, java.util.Hashtable htinput) throws SQLException
   {
      if (con != null && htinput != null)
      {
         // A local where clause is needed because a static method has no instance tables to reuse.
         java.util.Hashtable htWhereClause = new java.util.Hashtable();
         HbaAttributeSnapshot el = null;
         if (htinput.get(getColumnInfo("HBA_ID")) == null)
            throw new SQLException(" ERROR: key HBA_ID not found");
         else
            htWhereClause.put(getColumnInfo("HBA_ID"), htinput.get(getColumnInfo("HBA_ID")));
         if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
         DBResultSet DBrs = null;
         try
         {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_HBA_ATTRIBUTE_SNAPSHOT", con, htWhereClause,null);
            // Leaves el null when no row matches, so callers must check the result before use.
            if (DBrs.next())
            {
               el = new HbaAttributeSnapshot();
               el.setFields(con, DBrs);
            }
         } finally
         {
            if (DBrs != null) DBrs.getStatement().close();
         }
         return el;
      }
      else
      {
         throw new SQLException("ERROR invalid input");
      }
   }

   /**
    * Update the database with the given values in the hastable based on the where clause.
    * 
    * @param con
    * 	DBConnection
    * @param htinput
    *   Hashtable
    * @throws SQLException
    */
   public static int update(DBConnection con, java.util.Hashtable htinput, java.util.Hashtable htWhereClause) throws SQLException
   {
      // Apart from null checks both maps are passed through as given, so the where clause alone
      // decides which rows change, possibly many at once.
      if (con != null && htinput != null && htWhereClause != null)
      {
         return DBQueryAssistant.performUpdate("T_RES_HBA_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause);
      }
      else
      {
         throw new SQLException("ERROR invalid input");
      }
   }

   /**
    * Delete the entries from the database with the given values in the hashtable based on the where clause.
    * 
    * @param con
    * 	DBConnection
    * @param htWhereClause
    *   Hashtable
    * @throws SQLException
    */
   public static int deletes(DBConnection con, java.util.Hashtable htWhereClause) throws SQLException
   {
      // Any column conditions may be given, so this can remove several rows at once, unlike
      // delete, which works by key.
      if (con != null && htWhereClause != null)
      {
         return DBQueryAssistant.performDelete("T_RES_HBA_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
      }
      else
      {
         throw new SQLException("ERROR invalid input");
      }
   }

   /**
    * Reads all five columns by name from the current row and stores them through the setters,
    * replacing every field of this object.
    */
   @Override
   protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
   {
      setHbaId(DBrs.getInt("HBA_ID"));
      setDriverVersion(DBrs.getString("DRIVER_VERSION"));
      setFirmwareVersion(DBrs.getString("FIRMWARE_VERSION"));
      setDetectable(DBrs.getShort("DETECTABLE"));
      setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
   }
}
