/*
 * Maps one row of T_RES_SWITCH_SNAPSHOT, keyed by SWITCH_WWN and SNAPSHOT_ID, to an object and
 * runs insert, update, delete and retrieve through DBQueryAssistant. Vendor and model are stored
 * as numeric ids but can be given as names. Each path that writes or queries turns a given name
 * into an id with Normalizer first, and setFields turns loaded ids back into names. Instance
 * methods build column maps from the inherited fields and skip sentinel values. The static and
 * Hashtable variants take caller-built maps and rewrite their VENDOR_ID and MODEL_ID entries in
 * place, and the nested cursor fills objects row by row the same way.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Instance methods clear and refill the inherited htColsAndValues and htWhereClause maps at the
 * start of each call, so the maps hold only the current operation's columns.
 */
public class SwitchSnapshot extends TResSwitchSnapshotTable
{
   /**
    * When not null, this name overrides m_VendorId at the next insert, update, delete or retrieve,
    * except that insert and update keep m_VendorId when the name was cached by setFields.
    */
   private String m_VendorId_str;
   /**
    * When not null, this name overrides m_ModelId at the next insert, update, delete or retrieve,
    * except that insert and update keep m_ModelId when the name was cached by setFields.
    */
   private String m_ModelId_str;
   /**
    * Set only by setFields, right after it caches the name looked up from the loaded id. setVendor
    * resets it, and delete and retrieve do not consult it.
    */
   private boolean m_VendorFromLoad;
   /**
    * Same role as m_VendorFromLoad, for the model name and m_ModelId.
    */
   private boolean m_ModelFromLoad;

   /**
    * A name cached from outside is marked as not loaded, so the next insert or update resolves it
    * and overwrites m_VendorId. Passing null turns the override off.
    */
   public void setVendor(String el) {
    m_VendorId_str = el;
    m_VendorFromLoad = false;
}

/**
 * Returns the cached name as stored; it is null on a fresh object and is not derived from
 * m_VendorId on demand.
 */
public String getVendor() {
    return m_VendorId_str;
}

/**
 * Same rule as setVendor: the next insert or update resolves this name into m_ModelId, and null
 * disables it.
 */
public void setModel(String el) {
    m_ModelId_str = el;
    m_ModelFromLoad = false;
}

public String getModel() {
    return m_ModelId_str;
}

/**
 * Cursor over rows matching a where map. The map's VENDOR_ID and MODEL_ID names become ids before
 * the base cursor is built, and the connection is kept so each row's ids can be turned back into
 * names.
 */
public static class SwitchSnapshotCursor extends DBCursor
   {
      /**
       * Single reusable row object handed out by getAttributes. Each call refills it, so a caller
       * still holding the previous result sees that result change.
       */
      private SwitchSnapshot element = new SwitchSnapshot();
      private DBConnection con;

      /**
       * Rewrites the caller's map in place: a VENDOR_ID entry given as a vendor name becomes the
       * String form of the id VendorGetID returns, for example "12". A null map passes through as
       * null. Values must be Strings or the cast throws.
       */
      private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException {
          if (htWhereClause == null) {
              return null;
          }
          if (htWhereClause.get(TResSwitchSnapshotTable.getColumnInfo("VENDOR_ID")) != null) {
              htWhereClause.put(TResSwitchSnapshotTable.getColumnInfo("VENDOR_ID"),
                  String.valueOf(Normalizer.VendorGetID(con, (String) htWhereClause.get(TResSwitchSnapshotTable.getColumnInfo("VENDOR_ID")))));
          }
          if (htWhereClause.get(TResSwitchSnapshotTable.getColumnInfo("MODEL_ID")) != null) {
              htWhereClause.put(TResSwitchSnapshotTable.getColumnInfo("MODEL_ID"),
                  String.valueOf(Normalizer.ModelGetID(con, (String) htWhereClause.get(TResSwitchSnapshotTable.getColumnInfo("MODEL_ID")))));
          }
          return htWhereClause;
      }

      public SwitchSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
      {
         // normalize has to run inside the super call, because Java allows no statement before it;
         // con is stored only after the base cursor exists.
         super("T_RES_SWITCH_SNAPSHOT", con, normalize(con, htWhereClause), columns);
         this.con = con;
      }

      /**
       * Builds a fresh object for the current row, so results can be kept across calls. Returns
       * null when the base cursor's DBrs is null.
       */
      public SwitchSnapshot getObject() throws SQLException
      {
         SwitchSnapshot el = null;
         if(DBrs != null)
         {
            el = new SwitchSnapshot();
            el.setFields(con, DBrs);
         }
         return el;
      }

      /**
       * Allocation-free variant that refills the shared element; see that field for the aliasing
       * this causes.
       */
      public SwitchSnapshot getAttributes() throws SQLException
      {
         if(DBrs != null)
         {
            element.setFields(con, DBrs);
            return element;
         }
         return null;
      }

   }

   /**
    * Note that normalize modifies the where map passed in here.
    */
   public static SwitchSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
   {
      return new SwitchSnapshotCursor(con, htWhereClause, columns);
   }

   /**
    * A fresh object has null vendor and model names and false load flags, so insert and update use
    * the numeric ids as they stand.
    */
   public SwitchSnapshot()
   {
      clear();
   }

   /**
    * Sets every column directly, including the numeric vendor and model ids. No names are cached,
    * so insert looks nothing up unless setVendor or setModel is called afterwards.
    */
   public SwitchSnapshot(int SnapshotId, String SwitchWwn, int SwitchId,
         short VendorId, short ModelId, String ParentSwitchWwn,
         String SerialNumber, String Description, String Contact,
         String Location, String IpAddress, String DisplayName,
         String LogicalName, String Domain, String ManagementId,
         String MgmtTelAddr, String MgmtSnmpAddr, String MgmtUrlAddr,
         String Version, short Detectable, int OperationalStatus,
         short ConsolidatedStatus, short PropagatedStatus,
         Timestamp ChangedTimestamp, Timestamp UpdateTimestamp,
         String UserAttrib1, String UserAttrib2, String UserAttrib3,
         short Mode, int SnapshotToId, String UserProvidedLocation,
         Timestamp LastProbeTime, short AckStatus)
   {
      clear();
      m_SnapshotId = SnapshotId;
      m_SwitchWwn = SwitchWwn;
      m_SwitchId = SwitchId;
      m_VendorId = VendorId;
      m_ModelId = ModelId;
      m_ParentSwitchWwn = ParentSwitchWwn;
      m_SerialNumber = SerialNumber;
      m_Description = Description;
      m_Contact = Contact;
      m_Location = Location;
      m_IpAddress = IpAddress;
      m_DisplayName = DisplayName;
      m_LogicalName = LogicalName;
      m_Domain = Domain;
      m_ManagementId = ManagementId;
      m_MgmtTelAddr = MgmtTelAddr;
      m_MgmtSnmpAddr = MgmtSnmpAddr;
      m_MgmtUrlAddr = MgmtUrlAddr;
      m_Version = Version;
      m_Detectable = Detectable;
      m_OperationalStatus = OperationalStatus;
      m_ConsolidatedStatus = ConsolidatedStatus;
      m_PropagatedStatus = PropagatedStatus;
      m_ChangedTimestamp = ChangedTimestamp;
      m_UpdateTimestamp = UpdateTimestamp;
      m_UserAttrib1 = UserAttrib1;
      m_UserAttrib2 = UserAttrib2;
      m_UserAttrib3 = UserAttrib3;
      m_Mode = Mode;
      m_SnapshotToId = SnapshotToId;
      m_UserProvidedLocation = UserProvidedLocation;
      m_LastProbeTime = LastProbeTime;
      m_AckStatus = AckStatus;
   }

   /**
    * Adds every non-key column whose field differs from its sentinel: Integer.MIN_VALUE for ints,
    * -32768 for shorts, and the DBConstants invalid values for strings and timestamps. The string
    * and timestamp tests use != and so compare identity: only the sentinel object itself is
    * skipped, while an equal but distinct object is written.
    */
   private void setNonKeyValues(Hashtable htColsAndValues)
   {
      if(m_SwitchId != Integer.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("SWITCH_ID"), String.valueOf(m_SwitchId));
      // A short column holding -32768 counts as unset and is left out, so that value cannot be
      // written through this path.
      if(m_VendorId != -32768)
         htColsAndValues.put(getColumnInfo("VENDOR_ID"), String.valueOf(m_VendorId));
      if(m_ModelId != -32768)
         htColsAndValues.put(getColumnInfo("MODEL_ID"), String.valueOf(m_ModelId));
      if(m_ParentSwitchWwn != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("PARENT_SWITCH_WWN"), m_ParentSwitchWwn);
      if(m_SerialNumber != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
      if(m_Description != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);
      if(m_Contact != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("CONTACT"), m_Contact);
      if(m_Location != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("LOCATION"), m_Location);
      if(m_IpAddress != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("IP_ADDRESS"), m_IpAddress);
      if(m_DisplayName != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);
      if(m_LogicalName != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("LOGICAL_NAME"), m_LogicalName);
      if(m_Domain != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("DOMAIN"), m_Domain);
      if(m_ManagementId != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("MANAGEMENT_ID"), m_ManagementId);
      if(m_MgmtTelAddr != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("MGMT_TEL_ADDR"), m_MgmtTelAddr);
      if(m_MgmtSnmpAddr != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("MGMT_SNMP_ADDR"), m_MgmtSnmpAddr);
      if(m_MgmtUrlAddr != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("MGMT_URL_ADDR"), m_MgmtUrlAddr);
      if(m_Version != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("VERSION"), m_Version);
      if(m_Detectable != -32768)
         htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
      if(m_OperationalStatus != Integer.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
      if(m_ConsolidatedStatus != -32768)
         htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
      if(m_PropagatedStatus != -32768)
         htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
      // Timestamps go in as Timestamp objects while numbers go in as Strings, so the map mixes
      // value types.
      if(m_ChangedTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
         htColsAndValues.put(getColumnInfo("CHANGED_TIMESTAMP"), m_ChangedTimestamp);
      if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
         htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
      if(m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("USER_ATTRIB1"), m_UserAttrib1);
      if(m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("USER_ATTRIB2"), m_UserAttrib2);
      if(m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("USER_ATTRIB3"), m_UserAttrib3);
      if(m_Mode != -32768)
         htColsAndValues.put(getColumnInfo("MODE"), String.valueOf(m_Mode));
      if(m_SnapshotToId != Integer.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
      if(m_UserProvidedLocation != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("USER_PROVIDED_LOCATION"), m_UserProvidedLocation);
      if(m_LastProbeTime != DBConstants.INVALID_TIMESTAMP_VALUE)
         htColsAndValues.put(getColumnInfo("LAST_PROBE_TIME"), m_LastProbeTime);
      if(m_AckStatus != -32768)
         htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
   }

   /**
    * Resolves cached names first, so the ids written reflect the latest setVendor or setModel,
    * then requires both keys and adds the set non-key columns. The lookups run before the key
    * checks, so a missing key fails only after Normalizer was called and m_VendorId or m_ModelId
    * may already have changed.
    */
   public boolean insert(DBConnection con) throws SQLException
   {
      // Cleared so columns from an earlier call cannot leak into this insert.
      htColsAndValues.clear();
      if (m_VendorId_str != null && !m_VendorFromLoad) {
         m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
      }
      if (m_ModelId_str != null && !m_ModelFromLoad) {
         m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
      }
      if(m_SwitchWwn != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
      else
         throw new SQLException("ERROR: key SWITCH_WWN not found");
      if(m_SnapshotId != Integer.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
      else
         throw new SQLException("ERROR: key SNAPSHOT_ID not found");
      setNonKeyValues(htColsAndValues);
      return DBQueryAssistant.performInsert("T_RES_SWITCH_SNAPSHOT", con, htColsAndValues);
   }

   /**
    * Inserts the caller's map after rewriting VENDOR_ID and MODEL_ID names to ids in place; the
    * object's fields are neither read nor changed. Keys are checked only after that rewrite, so a
    * rejected map comes back already converted.
    */
   public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
   {
      if((con == null) || (htinput == null))
      {
         throw new SQLException("ERROR invalid input");
      }
      if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
          htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String) htinput.get(getColumnInfo("VENDOR_ID")))));
      }
      if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
          htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String) htinput.get(getColumnInfo("MODEL_ID")))));
      }
      if(htinput.get(getColumnInfo("SWITCH_WWN")) == null)
         throw new SQLException(" ERROR: key SWITCH_WWN not found");
      if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
         throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
      return DBQueryAssistant.performInsert("T_RES_SWITCH_SNAPSHOT", con, htinput);
   }

   /**
    * The two keys go into the where map and every other set field goes into the column map, so
    * this update never changes the keys. Returns whatever performUpdate returns.
    */
   public int update(DBConnection con) throws SQLException
   {
      htColsAndValues.clear();
      htWhereClause.clear();
      if (m_VendorId_str != null && !m_VendorFromLoad) {
         m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
      }
      if (m_ModelId_str != null && !m_ModelFromLoad) {
         m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
      }
      if(m_SwitchWwn != DBConstants.INVALID_STRING_VALUE)
         htWhereClause.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
      else
         throw new SQLException("ERROR: key SWITCH_WWN not found");
      if(m_SnapshotId != Integer.MIN_VALUE)
         htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
      else
         throw new SQLException("ERROR: key SNAPSHOT_ID not found");
      setNonKeyValues(htColsAndValues);
      if (htWhereClause.size() == 0)
      {
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      return DBQueryAssistant.performUpdate("T_RES_SWITCH_SNAPSHOT", con, htColsAndValues, htWhereClause);
   }

   /**
    * The caller's map supplies both values and keys. The keys are copied into the where map but
    * also stay in htinput, so they are sent as values to set as well, equal to what the where
    * clause matches.
    */
   public int update(DBConnection con, Hashtable htinput) throws SQLException
   {
      if((con == null) || (htinput == null))
      {
         throw new SQLException("ERROR invalid input");
      }
      htWhereClause.clear();
      if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
          htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String) htinput.get(getColumnInfo("VENDOR_ID")))));
      }
      if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
          htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String) htinput.get(getColumnInfo("MODEL_ID")))));
      }
      if(htinput.get(getColumnInfo("SWITCH_WWN")) == null)
         throw new SQLException(" ERROR: key SWITCH_WWN not found");
      // The where map keeps the key in whatever type the caller used, whereas the instance update
      // passes SNAPSHOT_ID as a String.
      htWhereClause.put(getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")));
      if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
         throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
      if (htWhereClause.size() == 0)
      {
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      return DBQueryAssistant.performUpdate("T_RES_SWITCH_SNAPSHOT", con, htinput, htWhereClause);
   }

   /**
    * Unlike insert and update, the name lookup here ignores the load flags, so a name cached by
    * setFields is looked up again and its id stored. Only the two keys go into the where clause.
    */
   public int delete(DBConnection con) throws SQLException
   {
      htWhereClause.clear();
      if (m_VendorId_str != null) {
         m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
      }
      if (m_ModelId_str != null) {
         m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
      }
      if(m_SwitchWwn != DBConstants.INVALID_STRING_VALUE)
         htWhereClause.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
      else
         throw new SQLException("ERROR: key SWITCH_WWN not found");
      if(m_SnapshotId != Integer.MIN_VALUE)
         htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
      else
         throw new SQLException("ERROR: key SNAPSHOT_ID not found");
      if (htWhereClause.size() == 0)
      {
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      return DBQueryAssistant.performDelete("T_RES_SWITCH_SNAPSHOT", con, htWhereClause);
   }

   /**
    * Only the keys are copied from the caller's map into the where clause; the other entries,
    * though rewritten, do not narrow the delete.
    */
   public int delete(DBConnection con, Hashtable htinput) throws SQLException
   {
      if((con == null) || (htinput == null))
      {
         throw new SQLException("ERROR invalid input");
      }
      htWhereClause.clear();
      if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
          htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String) htinput.get(getColumnInfo("VENDOR_ID")))));
      }
      if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
          htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String) htinput.get(getColumnInfo("MODEL_ID")))));
      }
      if(htinput.get(getColumnInfo("SWITCH_WWN")) == null)
         throw new SQLException(" ERROR: key SWITCH_WWN not found");
      htWhereClause.put(getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")));
      if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
         throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
      if (htWhereClause.size() == 0)
      {
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      return DBQueryAssistant.performDelete("T_RES_SWITCH_SNAPSHOT", con, htWhereClause);
   }

   /**
    * Fills this object from the row with the matching keys and returns true. When no row matches,
    * it returns false and leaves the fields as they were. Name lookup ignores the load flags, as
    * in delete.
    */
   public boolean retrieve(DBConnection con) throws SQLException
   {
      htWhereClause.clear();
      if (m_VendorId_str != null) {
         m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
      }
      if (m_ModelId_str != null) {
         m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
      }
      if(m_SwitchWwn != DBConstants.INVALID_STRING_VALUE)
         htWhereClause.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
      else
         throw new SQLException("ERROR: key SWITCH_WWN not found");
      if(m_SnapshotId != Integer.MIN_VALUE)
         htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
      else
         throw new SQLException("ERROR: key SNAPSHOT_ID not found");
      if (htWhereClause.size() == 0)
      {
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      DBResultSet DBrs = null;
      boolean res = false;
      try
      {
         DBrs = DBQueryAssistant.performRetrieve("T_RES_SWITCH_SNAPSHOT", con, htWhereClause, null);
         // Only the first row is read.
         if(DBrs.next())
         {
            setFields(con, DBrs);
            res = true;
         }
      }
      finally
      {
         // The finally block closes the statement on both paths. If performRetrieve throws, DBrs
         // is still null and nothing is closed.
         if(DBrs != null) DBrs.getStatement().close();
      }
      return res;
   }

   /**
    * Static form that returns a new object for the matching row, or null when none matches. The
    * caller's map is rewritten in place, and a local where map holds just the two keys.
    */
   public static SwitchSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException
   {
      if((con == null) || (htinput == null))
      {
         throw new SQLException("ERROR invalid input");
      }
      Hashtable htWhereClause = new Hashtable();
      SwitchSnapshot el = null;
      if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
          htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String) htinput.get(getColumnInfo("VENDOR_ID")))));
      }
      if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
          htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String) htinput.get(getColumnInfo("MODEL_ID")))));
      }
      if(htinput.get(getColumnInfo("SWITCH_WWN")) == null)
         throw new SQLException(" ERROR: key SWITCH_WWN not found");
      htWhereClause.put(getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")));
      if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
         throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
      if (htWhereClause.size() == 0)
      {
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      DBResultSet DBrs = null;
      try
      {
         DBrs = DBQueryAssistant.performRetrieve("T_RES_SWITCH_SNAPSHOT", con, htWhereClause, null);
         if(DBrs.next())
         {
            el = new SwitchSnapshot();
            el.setFields(con, DBrs);
         }
      }
      finally
      {
         if(DBrs != null) DBrs.getStatement().close();
      }
      return el;
   }

   /**
    * Updates with caller-built value and where maps, rewriting VENDOR_ID and MODEL_ID names to ids
    * in both. No key is required, unlike the instance methods, so the where map alone selects the
    * rows.
    */
   public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
   {
      if((con == null) || (htinput == null) || (htWhereClause == null))
      {
         throw new SQLException("ERROR invalid input");
      }
      if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
          htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String) htinput.get(getColumnInfo("VENDOR_ID")))));
      }
      if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
          htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String) htinput.get(getColumnInfo("MODEL_ID")))));
      }
      if (htWhereClause.get(getColumnInfo("VENDOR_ID")) != null) {
          htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String) htWhereClause.get(getColumnInfo("VENDOR_ID")))));
      }
      if (htWhereClause.get(getColumnInfo("MODEL_ID")) != null) {
          htWhereClause.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String) htWhereClause.get(getColumnInfo("MODEL_ID")))));
      }
      return DBQueryAssistant.performUpdate("T_RES_SWITCH_SNAPSHOT", con, htinput, htWhereClause);
   }

   /**
    * Deletes by a caller-built where map with the same name rewriting and no key requirement. The
    * map alone decides which rows are removed.
    */
   public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
   {
      if((con == null) || (htWhereClause == null))
      {
         throw new SQLException("ERROR invalid input");
      }
      if (htWhereClause.get(getColumnInfo("VENDOR_ID")) != null) {
          htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String) htWhereClause.get(getColumnInfo("VENDOR_ID")))));
      }
      if (htWhereClause.get(getColumnInfo("MODEL_ID")) != null) {
          htWhereClause.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String) htWhereClause.get(getColumnInfo("MODEL_ID")))));
      }
      return DBQueryAssistant.performDelete("T_RES_SWITCH_SNAPSHOT", con, htWhereClause);
   }

   /**
    * Copies one result row into the fields through the setters. Vendor and model ids are each
    * turned into a name with one Normalizer call on con, so every row read costs two extra
    * lookups.
    */
   protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
   {
      setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
      setSwitchWwn(DBrs.getString("SWITCH_WWN"));
      setSwitchId(DBrs.getInt("SWITCH_ID"));
      setVendorId(DBrs.getShort("VENDOR_ID"));
      // Keeps the name field in line with the loaded id; a name cached here does not override
      // the numeric id on a later insert or update.
      setVendor(Normalizer.VendorGetName(con, m_VendorId));
      // Must come after setVendor, which clears this flag. In the other order, the cached name
      // would count as user input and be looked up again on insert or update.
      m_VendorFromLoad = true;
      setModelId(DBrs.getShort("MODEL_ID"));
      setModel(Normalizer.ModelGetName(con, m_ModelId));
      // Same ordering rule as for the vendor: the flag is set only after setModel has cleared it.
      m_ModelFromLoad = true;
      setParentSwitchWwn(DBrs.getString("PARENT_SWITCH_WWN"));
      setSerialNumber(DBrs.getString("SERIAL_NUMBER"));
      setDescription(DBrs.getString("DESCRIPTION"));
      setContact(DBrs.getString("CONTACT"));
      setLocation(DBrs.getString("LOCATION"));
      setIpAddress(DBrs.getString("IP_ADDRESS"));
      setDisplayName(DBrs.getString("DISPLAY_NAME"));
      setLogicalName(DBrs.getString("LOGICAL_NAME"));
      setDomain(DBrs.getString("DOMAIN"));
      setManagementId(DBrs.getString("MANAGEMENT_ID"));
      setMgmtTelAddr(DBrs.getString("MGMT_TEL_ADDR"));
      setMgmtSnmpAddr(DBrs.getString("MGMT_SNMP_ADDR"));
      setMgmtUrlAddr(DBrs.getString("MGMT_URL_ADDR"));
      setVersion(DBrs.getString("VERSION"));
      setDetectable(DBrs.getShort("DETECTABLE"));
      setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
      setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
      setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
      setChangedTimestamp(DBrs.getTimestamp("CHANGED_TIMESTAMP"));
      setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
      setUserAttrib1(DBrs.getString("USER_ATTRIB1"));
      setUserAttrib2(DBrs.getString("USER_ATTRIB2"));
      setUserAttrib3(DBrs.getString("USER_ATTRIB3"));
      setMode(DBrs.getShort("MODE"));
      setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
      setUserProvidedLocation(DBrs.getString("USER_PROVIDED_LOCATION"));
      setLastProbeTime(DBrs.getTimestamp("LAST_PROBE_TIME"));
      setAckStatus(DBrs.getShort("ACK_STATUS"));
   }

}
