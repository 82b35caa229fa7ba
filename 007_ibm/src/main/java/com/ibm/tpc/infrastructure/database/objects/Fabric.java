/*
 * Maps rows of the T_RES_FABRIC table to Java objects and runs inserts, updates, deletes and
 * lookups against that table, keyed by FABRIC_WWN. Instance methods work from the object's own m_*
 * fields and reuse the inherited htColsAndValues and htWhereClause tables, clearing them at the
 * start of each call. The static methods and the overloads that take a Hashtable work from
 * caller-supplied maps of ColumnInfo to value, and may edit those maps in place. The creation
 * class is held both as a numeric ID and as a name string: Normalizer turns a name into an ID
 * before a write or lookup, and turns the ID back into a name after a row is read. FabricCursor
 * walks the results of a filtered query and turns each row into a Fabric through the same
 * setFields method.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.tables.TResFabricTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * The m_* fields, clear() and the static getColumnInfo lookup are not declared here, so they come
 * from TResFabricTable. This class adds the creation class name and the database operations.
 */
public class Fabric extends TResFabricTable
{
   /**
    * Name form of the creation class. When it is non-null, each instance insert, update, delete
    * and retrieve converts it through Normalizer into m_CreationClassNameId, replacing any ID that
    * was set directly. When it is null, the ID field is used as is.
    */
   private String m_CreationClassNameId_str;

   /**
    * A name set here wins over setCreationClassNameId at the next instance write, because the
    * conversion runs after any direct ID assignment. setFields also calls this, with the name
    * looked up from the stored ID.
    */
   public void setCreationClassName(String el)
   {
      m_CreationClassNameId_str = el;
   }

   public String getCreationClassName()
   {
      return m_CreationClassNameId_str;
   }

   /**
    * Cursor over the T_RES_FABRIC rows that match a where clause. Row navigation and the DBrs
    * result set come from DBCursor. con is kept so that each row's creation class ID can be turned
    * back into a name.
    */
   public static class FabricCursor extends DBCursor
   {
      /**
       * Single reused instance returned by getAttributes. Each call overwrites its fields, so a
       * caller that keeps an earlier result will see it change.
       */
      private Fabric element = new Fabric();
      private com.ibm.tpc.infrastructure.database.DBConnection con;

      /**
       * Must be static because it runs inside the super(...) argument list, where instance members
       * cannot be used yet. It changes and returns the caller's table, and a null table passes
       * through as null with no lookup. The CREATION_CLASS_NAME_ID entry must be a String name, or
       * the cast throws ClassCastException. Example: if the lookup maps the given name to 7, the
       * entry becomes the string "7".
       */
      private static java.util.Hashtable normalize(
            com.ibm.tpc.infrastructure.database.DBConnection con,
            java.util.Hashtable htWhereClause) throws java.sql.SQLException
      {
         if (htWhereClause == null)
         {
            return null;
         }
         // normalize CreationClassName
         if (htWhereClause.get(TResFabricTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
         {
            htWhereClause.put(
                  TResFabricTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
                  String.valueOf(com.ibm.tpc.infrastructure.database.Normalizer.CreationClassNameGetID(
                        con,
                        (String) htWhereClause.get(TResFabricTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
         }
         ;
         return htWhereClause;
      }

      /**
       * The where clause is normalized before DBCursor runs the query. This lets callers filter by
       * class name while the table stores the numeric ID. columns is handed to DBCursor unchanged.
       */
      public FabricCursor(
            com.ibm.tpc.infrastructure.database.DBConnection con,
            java.util.Hashtable<ColumnInfo, Object> htWhereClause,
            java.util.Vector<String> columns) throws java.sql.SQLException
      {
         super("T_RES_FABRIC", con, normalize(con, htWhereClause), columns);
         // Assigned only after super returns. getObject and getAttributes need it for the name
         // lookup inside setFields.
         this.con = con;
      }

      /**
       * Builds a new Fabric from the current row on every call, so each result can be kept on its
       * own. Which row is current depends on DBCursor's navigation.
       */
      public Fabric getObject() throws java.sql.SQLException
      {
         Fabric el = null;
         // A null DBrs gives a null result rather than an exception.
         if (DBrs != null)
         {
            el = new Fabric();
            el.setFields(con, DBrs);
         }
         ;
         return el;
      }

      /**
       * Works like getObject but fills the shared element instead of allocating a new one. This
       * suits a loop that finishes with each row before moving to the next.
       */
      public Fabric getAttributes() throws java.sql.SQLException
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
    * Factory with the same behaviour as the FabricCursor constructor, including the in-place
    * rewrite of the creation class entry in htWhereClause.
    */
   public static FabricCursor getCursor(
         com.ibm.tpc.infrastructure.database.DBConnection con,
         java.util.Hashtable<ColumnInfo, Object> htWhereClause,
         java.util.Vector<String> columns) throws java.sql.SQLException
   {
      return new FabricCursor(con, htWhereClause, columns);

   }

   /**
    * Starts from clear(), so every field keeps whatever state clear() gives it until a setter or
    * setFields assigns it.
    */
   public Fabric()
   {
      clear();
   }

   /**
    * Fills every column except SAN_WWN, which keeps its state from clear(). The creation class is
    * given only as a numeric ID, and m_CreationClassNameId_str stays null, so this ID is what gets
    * written. Passing MIN_VALUE for an int, short or long argument leaves that column out of later
    * inserts and updates.
    */
   public Fabric(String FabricWwn, int FabricId, short SupportsZoning,
         short Active, String ParentFabricWwn, short IsPhysical,
         String DisplayName, short CreationClassNameId, short Detectable,
         int OperationalStatus, short ConsolidatedStatus,
         short PropagatedStatus, String UserAttrib1, String UserAttrib2,
         String UserAttrib3, String Name, Timestamp UpdateTimestamp,
         long ActZonedbChecksum, long DefZonedbChecksum, short Mode,
         String ProbeStatus, String UserProvidedLocation,
         Timestamp LastProbeTime, short AckStatus, String FabricType,
         String PrincipalSwitchName, int PrincipalSwitchId,
         short PrincipalSwitchIsVirtual, int SwitchCount, int SwitchPortsCount,
         int ConnSwitchPortsCount, int ConnNpvSwitchesCount, int IscCount,
         String ParentFabricDisplayName, int ParentFabricId,
         short ParentFabricDetectable, String ActZonesetName, int ActZonesetId,
         short DataSourceCount, String ProbeStatusMsgkey,
         String ProbeScheduleMsgkey, int ProbeScheduleId,
         int ProbeJobRunNumber, short ProbeDefined, short ProbeEnabled,
         short ProbeAllSwitchesInProbe, short ProbeIntervalNumber,
         Timestamp ProbeNextTime, String UserProvidedName, short ProbeAutomatic)
   {
      clear();
      m_FabricWwn = FabricWwn;
      m_FabricId = FabricId;
      m_SupportsZoning = SupportsZoning;
      m_Active = Active;
      m_ParentFabricWwn = ParentFabricWwn;
      m_IsPhysical = IsPhysical;
      m_DisplayName = DisplayName;
      m_CreationClassNameId = CreationClassNameId;
      m_Detectable = Detectable;
      m_OperationalStatus = OperationalStatus;
      m_ConsolidatedStatus = ConsolidatedStatus;
      m_PropagatedStatus = PropagatedStatus;
      m_UserAttrib1 = UserAttrib1;
      m_UserAttrib2 = UserAttrib2;
      m_UserAttrib3 = UserAttrib3;
      m_Name = Name;
      m_UpdateTimestamp = UpdateTimestamp;
      m_ActZonedbChecksum = ActZonedbChecksum;
      m_DefZonedbChecksum = DefZonedbChecksum;
      m_Mode = Mode;
      m_ProbeStatus = ProbeStatus;
      m_UserProvidedLocation = UserProvidedLocation;
      m_LastProbeTime = LastProbeTime;
      m_AckStatus = AckStatus;
      m_FabricType = FabricType;
      m_PrincipalSwitchName = PrincipalSwitchName;
      m_PrincipalSwitchId = PrincipalSwitchId;
      m_PrincipalSwitchIsVirtual = PrincipalSwitchIsVirtual;
      m_SwitchCount = SwitchCount;
      m_SwitchPortsCount = SwitchPortsCount;
      m_ConnSwitchPortsCount = ConnSwitchPortsCount;
      m_ConnNpvSwitchesCount = ConnNpvSwitchesCount;
      m_IscCount = IscCount;
      m_ParentFabricDisplayName = ParentFabricDisplayName;
      m_ParentFabricId = ParentFabricId;
      m_ParentFabricDetectable = ParentFabricDetectable;
      m_ActZonesetName = ActZonesetName;
      m_ActZonesetId = ActZonesetId;
      m_DataSourceCount = DataSourceCount;
      m_ProbeStatusMsgkey = ProbeStatusMsgkey;
      m_ProbeScheduleMsgkey = ProbeScheduleMsgkey;
      m_ProbeScheduleId = ProbeScheduleId;
      m_ProbeJobRunNumber = ProbeJobRunNumber;
      m_ProbeDefined = ProbeDefined;
      m_ProbeEnabled = ProbeEnabled;
      m_ProbeAllSwitchesInProbe = ProbeAllSwitchesInProbe;
      m_ProbeIntervalNumber = ProbeIntervalNumber;
      m_ProbeNextTime = ProbeNextTime;
      m_UserProvidedName = UserProvidedName;
      m_ProbeAutomatic = ProbeAutomatic;
   }

   /**
    * Copies each non-key field into the given table, skipping any field that still holds its unset
    * marker. The marker is MIN_VALUE for int, short and long fields,
    * DBConstants.INVALID_STRING_VALUE for strings and INVALID_TIMESTAMP_VALUE for timestamps.
    * FABRIC_WWN is left out because callers place it themselves: as a column on insert, or in the
    * where clause on update.
    */
   private void setNonKeyValues(
         java.util.Hashtable<ColumnInfo, Object> htColsAndValues)
   {
      // Example: an m_FabricId of 42 adds FABRIC_ID -> "42". Integer.MIN_VALUE adds nothing, so an
      // update leaves that column as stored.
      if (m_FabricId != (Integer.MIN_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("FABRIC_ID"),
               String.valueOf(m_FabricId));
      }
      if (m_SupportsZoning != (Short.MIN_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("SUPPORTS_ZONING"),
               String.valueOf(m_SupportsZoning));
      }
      if (m_Active != (Short.MIN_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("ACTIVE"),
               String.valueOf(m_Active));
      }
      // String and timestamp checks compare references with !=. A field counts as unset only while
      // it holds that exact constant object.
      if (m_ParentFabricWwn != (DBConstants.INVALID_STRING_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("PARENT_FABRIC_WWN"),
               m_ParentFabricWwn);
      }
      // SAN_WWN is filled by setFields but is not a constructor parameter.
      if (m_SanWwn != (DBConstants.INVALID_STRING_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("SAN_WWN"), m_SanWwn);
      }
      if (m_IsPhysical != (Short.MIN_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("IS_PHYSICAL"),
               String.valueOf(m_IsPhysical));
      }
      if (m_DisplayName != (DBConstants.INVALID_STRING_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("DISPLAY_NAME"), m_DisplayName);
      }
      // By this point insert and update have already converted m_CreationClassNameId_str, so the
      // resolved ID is what lands here.
      if (m_CreationClassNameId != (Short.MIN_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("CREATION_CLASS_NAME_ID"),
               String.valueOf(m_CreationClassNameId));
      }
      if (m_Detectable != (Short.MIN_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("DETECTABLE"),
               String.valueOf(m_Detectable));
      }
      if (m_OperationalStatus != (Integer.MIN_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("OPERATIONAL_STATUS"),
               String.valueOf(m_OperationalStatus));
      }
      if (m_ConsolidatedStatus != (Short.MIN_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("CONSOLIDATED_STATUS"),
               String.valueOf(m_ConsolidatedStatus));
      }
      if (m_PropagatedStatus != (Short.MIN_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("PROPAGATED_STATUS"),
               String.valueOf(m_PropagatedStatus));
      }
      if (m_UserAttrib1 != (DBConstants.INVALID_STRING_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("USER_ATTRIB1"), m_UserAttrib1);
      }
      if (m_UserAttrib2 != (DBConstants.INVALID_STRING_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("USER_ATTRIB2"), m_UserAttrib2);
      }
      if (m_UserAttrib3 != (DBConstants.INVALID_STRING_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("USER_ATTRIB3"), m_UserAttrib3);
      }
      if (m_Name != (DBConstants.INVALID_STRING_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("NAME"), m_Name);
      }
      // Timestamps go in as Timestamp objects, while the numeric columns go in as decimal strings.
      if (m_UpdateTimestamp != (DBConstants.INVALID_TIMESTAMP_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("UPDATE_TIMESTAMP"),
               m_UpdateTimestamp);
      }
      if (m_ActZonedbChecksum != (Long.MIN_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("ACT_ZONEDB_CHECKSUM"),
               String.valueOf(m_ActZonedbChecksum));
      }
      if (m_DefZonedbChecksum != (Long.MIN_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("DEF_ZONEDB_CHECKSUM"),
               String.valueOf(m_DefZonedbChecksum));
      }
      if (m_Mode != (Short.MIN_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("MODE"), String.valueOf(m_Mode));
      }
      if (m_ProbeStatus != (DBConstants.INVALID_STRING_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("PROBE_STATUS"), m_ProbeStatus);
      }
      if (m_UserProvidedLocation != (DBConstants.INVALID_STRING_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("USER_PROVIDED_LOCATION"),
               m_UserProvidedLocation);
      }
      if (m_LastProbeTime != (DBConstants.INVALID_TIMESTAMP_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("LAST_PROBE_TIME"),
               m_LastProbeTime);
      }
      if (m_AckStatus != (Short.MIN_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("ACK_STATUS"),
               String.valueOf(m_AckStatus));
      }
      if (m_FabricType != (DBConstants.INVALID_STRING_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("FABRIC_TYPE"), m_FabricType);
      }
      if (m_PrincipalSwitchName != (DBConstants.INVALID_STRING_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("PRINCIPAL_SWITCH_NAME"),
               m_PrincipalSwitchName);
      }
      if (m_PrincipalSwitchId != (Integer.MIN_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("PRINCIPAL_SWITCH_ID"),
               String.valueOf(m_PrincipalSwitchId));
      }
      if (m_PrincipalSwitchIsVirtual != (Short.MIN_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("PRINCIPAL_SWITCH_IS_VIRTUAL"),
               String.valueOf(m_PrincipalSwitchIsVirtual));
      }
      if (m_SwitchCount != (Integer.MIN_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("SWITCH_COUNT"),
               String.valueOf(m_SwitchCount));
      }
      if (m_SwitchPortsCount != (Integer.MIN_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("SWITCH_PORTS_COUNT"),
               String.valueOf(m_SwitchPortsCount));
      }
      if (m_ConnSwitchPortsCount != (Integer.MIN_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("CONN_SWITCH_PORTS_COUNT"),
               String.valueOf(m_ConnSwitchPortsCount));
      }
      if (m_ConnNpvSwitchesCount != (Integer.MIN_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("CONN_NPV_SWITCHES_COUNT"),
               String.valueOf(m_ConnNpvSwitchesCount));
      }
      if (m_IscCount != (Integer.MIN_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("ISC_COUNT"),
               String.valueOf(m_IscCount));
      }
      if (m_ParentFabricDisplayName != (DBConstants.INVALID_STRING_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("PARENT_FABRIC_DISPLAY_NAME"),
               m_ParentFabricDisplayName);
      }
      if (m_ParentFabricId != (Integer.MIN_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("PARENT_FABRIC_ID"),
               String.valueOf(m_ParentFabricId));
      }
      if (m_ParentFabricDetectable != (Short.MIN_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("PARENT_FABRIC_DETECTABLE"),
               String.valueOf(m_ParentFabricDetectable));
      }
      if (m_ActZonesetName != (DBConstants.INVALID_STRING_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("ACT_ZONESET_NAME"),
               m_ActZonesetName);
      }
      if (m_ActZonesetId != (Integer.MIN_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("ACT_ZONESET_ID"),
               String.valueOf(m_ActZonesetId));
      }
      if (m_DataSourceCount != (Short.MIN_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("DATA_SOURCE_COUNT"),
               String.valueOf(m_DataSourceCount));
      }
      if (m_ProbeStatusMsgkey != (DBConstants.INVALID_STRING_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("PROBE_STATUS_MSGKEY"),
               m_ProbeStatusMsgkey);
      }
      if (m_ProbeScheduleMsgkey != (DBConstants.INVALID_STRING_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("PROBE_SCHEDULE_MSGKEY"),
               m_ProbeScheduleMsgkey);
      }
      if (m_ProbeScheduleId != (Integer.MIN_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("PROBE_SCHEDULE_ID"),
               String.valueOf(m_ProbeScheduleId));
      }
      if (m_ProbeJobRunNumber != (Integer.MIN_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("PROBE_JOB_RUN_NUMBER"),
               String.valueOf(m_ProbeJobRunNumber));
      }
      if (m_ProbeDefined != (Short.MIN_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("PROBE_DEFINED"),
               String.valueOf(m_ProbeDefined));
      }
      if (m_ProbeEnabled != (Short.MIN_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("PROBE_ENABLED"),
               String.valueOf(m_ProbeEnabled));
      }
      if (m_ProbeAllSwitchesInProbe != (Short.MIN_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("PROBE_ALL_SWITCHES_IN_PROBE"),
               String.valueOf(m_ProbeAllSwitchesInProbe));
      }
      if (m_ProbeIntervalNumber != (Short.MIN_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("PROBE_INTERVAL_NUMBER"),
               String.valueOf(m_ProbeIntervalNumber));
      }
      if (m_ProbeNextTime != (DBConstants.INVALID_TIMESTAMP_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("PROBE_NEXT_TIME"),
               m_ProbeNextTime);
      }
      if (m_UserProvidedName != (DBConstants.INVALID_STRING_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("USER_PROVIDED_NAME"),
               m_UserProvidedName);
      }
      if (m_ProbeAutomatic != (Short.MIN_VALUE))
      {
         htColsAndValues.put(Fabric.getColumnInfo("PROBE_AUTOMATIC"),
               String.valueOf(m_ProbeAutomatic));
      }
   }

   /**
    * Writes this object's fields as a new row and returns performInsert's result. FABRIC_WWN must
    * be set, or SQLException is thrown; only the class-name lookup runs before that check. Every
    * other field is included only when it is set.
    */
   @Override
   public boolean insert(com.ibm.tpc.infrastructure.database.DBConnection con)
         throws java.sql.SQLException
   {
      // htColsAndValues is instance state shared by every call. Clearing it keeps columns from an
      // earlier insert or update out of this one.
      htColsAndValues.clear();
      // normalize the creation class name
      if (m_CreationClassNameId_str != null)
      {
         // This conversion must come before setNonKeyValues, which reads m_CreationClassNameId. A
         // failed lookup throws before anything is written.
         m_CreationClassNameId = com.ibm.tpc.infrastructure.database.Normalizer.CreationClassNameGetID(
               con, m_CreationClassNameId_str);
      }
      if (m_FabricWwn == (DBConstants.INVALID_STRING_VALUE))
      {
         throw new java.sql.SQLException("ERROR: key FABRIC_WWN not found");
      }
      else
      {
         htColsAndValues.put(Fabric.getColumnInfo("FABRIC_WWN"), m_FabricWwn);
      }
      // The key is put in first, then the non-key columns are added to the same table.
      setNonKeyValues(htColsAndValues);
      return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performInsert(
            "T_RES_FABRIC", con, htColsAndValues);
   }

   /**
    * Inserts the caller's table as given: every entry is passed to performInsert as a column. If
    * the table has a CREATION_CLASS_NAME_ID entry, its value must be the class name as a String,
    * and the entry is replaced in place by the ID string.
    */
   @Override
   public boolean insert(com.ibm.tpc.infrastructure.database.DBConnection con,
         java.util.Hashtable<ColumnInfo, Object> htinput)
         throws java.sql.SQLException
   {
      if ((con == null) || (htinput == null))
      {
         throw new java.sql.SQLException("ERROR invalid input");
      }
      // Example: a name that Normalizer resolves to 3 is replaced by "3" before the insert, and
      // the caller's table still holds "3" afterwards.
      if ((htinput.get(Fabric.getColumnInfo("CREATION_CLASS_NAME_ID")) != null))
      {
         htinput.put(
               Fabric.getColumnInfo("CREATION_CLASS_NAME_ID"),
               String.valueOf(com.ibm.tpc.infrastructure.database.Normalizer.CreationClassNameGetID(
                     con,
                     (String) htinput.get(Fabric.getColumnInfo("CREATION_CLASS_NAME_ID")))));
      }
      ;

      // Only the key's presence is checked, and only after normalization. A bad class name
      // therefore throws from the lookup before a missing key is reported.
      if (htinput.get(Fabric.getColumnInfo("FABRIC_WWN")) == null)
      {
         throw new java.sql.SQLException(" ERROR: key FABRIC_WWN not found");
      }
      return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performInsert(
            "T_RES_FABRIC", con, htinput);
   }

   /**
    * Updates the row whose FABRIC_WWN equals m_FabricWwn, setting every non-key field that is not
    * at its unset marker. Unset fields keep their stored values. Returns performUpdate's result.
    */
   @Override
   public int update(com.ibm.tpc.infrastructure.database.DBConnection con)
         throws java.sql.SQLException
   {
      htColsAndValues.clear();
      // Both shared tables are cleared, because the key goes to the where clause and the other
      // columns go to the SET list.
      htWhereClause.clear();
      if (m_CreationClassNameId_str != null)
      {
         m_CreationClassNameId = com.ibm.tpc.infrastructure.database.Normalizer.CreationClassNameGetID(
               con, m_CreationClassNameId_str);
      }
      if (m_FabricWwn == (DBConstants.INVALID_STRING_VALUE))
      {
         throw new java.sql.SQLException("ERROR: key FABRIC_WWN not found");
      }
      else
      {
         // The key stays out of htColsAndValues, so this path never changes FABRIC_WWN.
         htWhereClause.put(Fabric.getColumnInfo("FABRIC_WWN"), m_FabricWwn);
      }
      setNonKeyValues(htColsAndValues);
      if (htWhereClause.size() == 0)
      {
         throw new java.sql.SQLException(
               "Method does not work as no primary keys are specified for this table");
      }
      else
      {
         return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performUpdate(
               "T_RES_FABRIC", con, htColsAndValues, htWhereClause);
      }
   }

   /**
    * Picks the row by htinput's FABRIC_WWN entry and passes all of htinput as SET values. The key
    * column is therefore also set to its own value, and every other entry overwrites its column.
    * No other entry helps choose the row.
    */
   @Override
   public int update(com.ibm.tpc.infrastructure.database.DBConnection con,
         java.util.Hashtable<ColumnInfo, Object> htinput)
         throws java.sql.SQLException
   {
      if ((con == null) || (htinput == null))
      {
         throw new java.sql.SQLException("ERROR invalid input");
      }
      // Only htWhereClause is reset here. htinput supplies the values, so htColsAndValues is not
      // used.
      htWhereClause.clear();
      if ((htinput.get(Fabric.getColumnInfo("CREATION_CLASS_NAME_ID")) != null))
      {
         htinput.put(
               Fabric.getColumnInfo("CREATION_CLASS_NAME_ID"),
               String.valueOf(com.ibm.tpc.infrastructure.database.Normalizer.CreationClassNameGetID(
                     con,
                     (String) htinput.get(Fabric.getColumnInfo("CREATION_CLASS_NAME_ID")))));
      }
      ;

      // The same entry is both the row selector and a SET value, so this overload cannot move a
      // row to a different WWN.
      if (htinput.get(Fabric.getColumnInfo("FABRIC_WWN")) == null)
      {
         throw new java.sql.SQLException(" ERROR: key FABRIC_WWN not found");
      }
      else
      {
         htWhereClause.put(Fabric.getColumnInfo("FABRIC_WWN"),
               htinput.get(Fabric.getColumnInfo("FABRIC_WWN")));
      }
      if (htWhereClause.size() == 0)
      {
         throw new java.sql.SQLException(
               "Method does not work as no primary keys are specified for this table");
      }
      else
      {
         return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performUpdate(
               "T_RES_FABRIC", con, htinput, htWhereClause);
      }
   }

   /**
    * Deletes the row keyed by m_FabricWwn and returns performDelete's result. Other fields,
    * including the creation class, do not narrow the match. The name conversion still runs and
    * updates m_CreationClassNameId, and its lookup can throw.
    */
   @Override
   public int delete(com.ibm.tpc.infrastructure.database.DBConnection con)
         throws java.sql.SQLException
   {
      htWhereClause.clear();
      if (m_CreationClassNameId_str != null)
      {
         m_CreationClassNameId = com.ibm.tpc.infrastructure.database.Normalizer.CreationClassNameGetID(
               con, m_CreationClassNameId_str);
      }
      if (m_FabricWwn == (DBConstants.INVALID_STRING_VALUE))
      {
         throw new java.sql.SQLException("ERROR: key FABRIC_WWN not found");
      }
      else
      {
         htWhereClause.put(Fabric.getColumnInfo("FABRIC_WWN"), m_FabricWwn);
      }
      if (htWhereClause.size() == 0)
      {
         throw new java.sql.SQLException(
               "Method does not work as no primary keys are specified for this table");
      }
      else
      {
         return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performDelete(
               "T_RES_FABRIC", con, htWhereClause);
      }
   }

   /**
    * Only FABRIC_WWN from htinput selects the row, and other entries are ignored for matching. A
    * CREATION_CLASS_NAME_ID entry, if present, is still rewritten in the caller's table.
    */
   @Override
   public int delete(com.ibm.tpc.infrastructure.database.DBConnection con,
         java.util.Hashtable<ColumnInfo, Object> htinput)
         throws java.sql.SQLException
   {
      if ((con == null) || (htinput == null))
      {
         throw new java.sql.SQLException("ERROR invalid input");
      }
      htWhereClause.clear();
      if ((htinput.get(Fabric.getColumnInfo("CREATION_CLASS_NAME_ID")) != null))
      {
         htinput.put(
               Fabric.getColumnInfo("CREATION_CLASS_NAME_ID"),
               String.valueOf(com.ibm.tpc.infrastructure.database.Normalizer.CreationClassNameGetID(
                     con,
                     (String) htinput.get(Fabric.getColumnInfo("CREATION_CLASS_NAME_ID")))));
      }
      ;

      if (htinput.get(Fabric.getColumnInfo("FABRIC_WWN")) == null)
      {
         throw new java.sql.SQLException(" ERROR: key FABRIC_WWN not found");
      }
      else
      {
         htWhereClause.put(Fabric.getColumnInfo("FABRIC_WWN"),
               htinput.get(Fabric.getColumnInfo("FABRIC_WWN")));
      }
      if (htWhereClause.size() == 0)
      {
         throw new java.sql.SQLException(
               "Method does not work as no primary keys are specified for this table");
      }
      else
      {
         return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performDelete(
               "T_RES_FABRIC", con, htWhereClause);
      }
   }

   /**
    * Loads this object from the row whose FABRIC_WWN equals m_FabricWwn. If a row is found, every
    * field is overwritten and true is returned. If not, the fields are left as they were and false
    * is returned. Other set fields do not filter the lookup.
    */
   @Override
   public boolean retrieve(com.ibm.tpc.infrastructure.database.DBConnection con)
         throws java.sql.SQLException
   {
      htWhereClause.clear();
      if (m_CreationClassNameId_str != null)
      {
         m_CreationClassNameId = com.ibm.tpc.infrastructure.database.Normalizer.CreationClassNameGetID(
               con, m_CreationClassNameId_str);
      }
      if (m_FabricWwn == (DBConstants.INVALID_STRING_VALUE))
      {
         throw new java.sql.SQLException("ERROR: key FABRIC_WWN not found");
      }
      else
      {
         htWhereClause.put(Fabric.getColumnInfo("FABRIC_WWN"), m_FabricWwn);
      }
      if (htWhereClause.size() == 0)
      {
         throw new java.sql.SQLException(
               "Method does not work as no primary keys are specified for this table");
      }
      // Local result set. The statement it came from is closed in finally, whether setFields
      // succeeds or throws.
      com.ibm.tpc.infrastructure.database.DBResultSet DBrs = null;
      boolean res = false;
      try
      {
         // null is passed as the column list.
         DBrs = com.ibm.tpc.infrastructure.database.DBQueryAssistant.performRetrieve(
               "T_RES_FABRIC", con, htWhereClause, null);
         // Only the first returned row is read.
         if (DBrs.next())
         {
            setFields(con, DBrs);
            res = true;
         }
      }
      finally
      {
         // If performRetrieve throws, DBrs is still null and nothing is closed here.
         if (DBrs != null)
         {
            DBrs.getStatement().close();
         }
      }

      return res;
   }

   /**
    * Static lookup by the FABRIC_WWN entry of htinput. Returns a new Fabric for the first returned
    * row, or null when there is none. Other entries do not filter, though CREATION_CLASS_NAME_ID
    * is still rewritten in place.
    */
   public static Fabric retrieve(
         com.ibm.tpc.infrastructure.database.DBConnection con,
         java.util.Hashtable<ColumnInfo, Object> htinput)
         throws java.sql.SQLException
   {
      if ((con == null) || (htinput == null))
      {
         throw new java.sql.SQLException("ERROR invalid input");
      }
      // Uses a local where table instead of the instance one, so this static method touches no
      // shared state.
      Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
      Fabric el = null;
      if ((htinput.get(Fabric.getColumnInfo("CREATION_CLASS_NAME_ID")) != null))
      {
         htinput.put(
               Fabric.getColumnInfo("CREATION_CLASS_NAME_ID"),
               String.valueOf(com.ibm.tpc.infrastructure.database.Normalizer.CreationClassNameGetID(
                     con,
                     (String) htinput.get(Fabric.getColumnInfo("CREATION_CLASS_NAME_ID")))));
      }
      ;

      if (htinput.get(Fabric.getColumnInfo("FABRIC_WWN")) == null)
      {
         throw new java.sql.SQLException(" ERROR: key FABRIC_WWN not found");
      }
      else
      {
         htWhereClause.put(Fabric.getColumnInfo("FABRIC_WWN"),
               htinput.get(Fabric.getColumnInfo("FABRIC_WWN")));
      }
      if (htWhereClause.size() == 0)
      {
         throw new java.sql.SQLException(
               "Method does not work as no primary keys are specified for this table");
      }
      com.ibm.tpc.infrastructure.database.DBResultSet DBrs = null;
      try
      {
         DBrs = com.ibm.tpc.infrastructure.database.DBQueryAssistant.performRetrieve(
               "T_RES_FABRIC", con, htWhereClause, null);
         // When there is no row, el stays null and null is returned.
         if (DBrs.next())
         {
            el = new Fabric();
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

      return el;
   }

   /**
    * Updates every row that matches the caller's where clause with the values in htinput, and
    * returns performUpdate's result. Neither table needs FABRIC_WWN, so a broad clause changes
    * many rows. A CREATION_CLASS_NAME_ID entry in either table is converted in place from a name
    * to an ID string first.
    */
   public static int update(
         com.ibm.tpc.infrastructure.database.DBConnection con,
         java.util.Hashtable<ColumnInfo, Object> htinput,
         java.util.Hashtable<ColumnInfo, Object> htWhereClause)
         throws java.sql.SQLException
   {
      if ((con == null) || (htinput == null) || (htWhereClause == null))
      {
         throw new java.sql.SQLException("ERROR invalid input");
      }
      if ((htinput.get(Fabric.getColumnInfo("CREATION_CLASS_NAME_ID")) != null))
      {
         htinput.put(
               Fabric.getColumnInfo("CREATION_CLASS_NAME_ID"),
               String.valueOf(com.ibm.tpc.infrastructure.database.Normalizer.CreationClassNameGetID(
                     con,
                     (String) htinput.get(Fabric.getColumnInfo("CREATION_CLASS_NAME_ID")))));
      }
      ;

      // Normalized separately, so a caller can select rows by one class name and set another.
      if ((htWhereClause.get(Fabric.getColumnInfo("CREATION_CLASS_NAME_ID")) != null))
      {
         htWhereClause.put(
               Fabric.getColumnInfo("CREATION_CLASS_NAME_ID"),
               String.valueOf(com.ibm.tpc.infrastructure.database.Normalizer.CreationClassNameGetID(
                     con,
                     (String) htWhereClause.get(Fabric.getColumnInfo("CREATION_CLASS_NAME_ID")))));
      }
      ;

      return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performUpdate(
            "T_RES_FABRIC", con, htinput, htWhereClause);

   }

   /**
    * Deletes every row that matches the caller's where clause; no key is required. The creation
    * class entry, if present, is converted in place from a name to an ID string first.
    */
   public static int deletes(
         com.ibm.tpc.infrastructure.database.DBConnection con,
         java.util.Hashtable<ColumnInfo, Object> htWhereClause)
         throws java.sql.SQLException
   {
      if ((con == null) || (htWhereClause == null))
      {
         throw new java.sql.SQLException("ERROR invalid input");
      }
      if ((htWhereClause.get(Fabric.getColumnInfo("CREATION_CLASS_NAME_ID")) != null))
      {
         htWhereClause.put(
               Fabric.getColumnInfo("CREATION_CLASS_NAME_ID"),
               String.valueOf(com.ibm.tpc.infrastructure.database.Normalizer.CreationClassNameGetID(
                     con,
                     (String) htWhereClause.get(Fabric.getColumnInfo("CREATION_CLASS_NAME_ID")))));
      }
      ;

      return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performDelete(
            "T_RES_FABRIC", con, htWhereClause);
   }

   /**
    * Copies one result row into this object by column name. It is used by both retrieve methods
    * and by FabricCursor.
    */
   @Override
   protected void setFields(
         com.ibm.tpc.infrastructure.database.DBConnection con,
         com.ibm.tpc.infrastructure.database.DBResultSet DBrs)
         throws java.sql.SQLException
   {
      setFabricWwn(DBrs.getString("FABRIC_WWN"));
      setFabricId(DBrs.getInt("FABRIC_ID"));
      setSupportsZoning(DBrs.getShort("SUPPORTS_ZONING"));
      setActive(DBrs.getShort("ACTIVE"));
      setParentFabricWwn(DBrs.getString("PARENT_FABRIC_WWN"));
      setSanWwn(DBrs.getString("SAN_WWN"));
      setIsPhysical(DBrs.getShort("IS_PHYSICAL"));
      setDisplayName(DBrs.getString("DISPLAY_NAME"));
      setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
      // Must stay after the ID line, because it reads m_CreationClassNameId. It sets
      // m_CreationClassNameId_str, so the next instance write turns that name back into an ID.
      setCreationClassName(com.ibm.tpc.infrastructure.database.Normalizer.CreationClassNameGetName(
            con, m_CreationClassNameId));
      setDetectable(DBrs.getShort("DETECTABLE"));
      setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
      setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
      setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
      setUserAttrib1(DBrs.getString("USER_ATTRIB1"));
      setUserAttrib2(DBrs.getString("USER_ATTRIB2"));
      setUserAttrib3(DBrs.getString("USER_ATTRIB3"));
      setName(DBrs.getString("NAME"));
      setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
      setActZonedbChecksum(DBrs.getLong("ACT_ZONEDB_CHECKSUM"));
      setDefZonedbChecksum(DBrs.getLong("DEF_ZONEDB_CHECKSUM"));
      setMode(DBrs.getShort("MODE"));
      setProbeStatus(DBrs.getString("PROBE_STATUS"));
      setUserProvidedLocation(DBrs.getString("USER_PROVIDED_LOCATION"));
      setLastProbeTime(DBrs.getTimestamp("LAST_PROBE_TIME"));
      setAckStatus(DBrs.getShort("ACK_STATUS"));
      setFabricType(DBrs.getString("FABRIC_TYPE"));
      setPrincipalSwitchName(DBrs.getString("PRINCIPAL_SWITCH_NAME"));
      setPrincipalSwitchId(DBrs.getInt("PRINCIPAL_SWITCH_ID"));
      setPrincipalSwitchIsVirtual(DBrs.getShort("PRINCIPAL_SWITCH_IS_VIRTUAL"));
      setSwitchCount(DBrs.getInt("SWITCH_COUNT"));
      setSwitchPortsCount(DBrs.getInt("SWITCH_PORTS_COUNT"));
      setConnSwitchPortsCount(DBrs.getInt("CONN_SWITCH_PORTS_COUNT"));
      setConnNpvSwitchesCount(DBrs.getInt("CONN_NPV_SWITCHES_COUNT"));
      setIscCount(DBrs.getInt("ISC_COUNT"));
      setParentFabricDisplayName(DBrs.getString("PARENT_FABRIC_DISPLAY_NAME"));
      setParentFabricId(DBrs.getInt("PARENT_FABRIC_ID"));
      setParentFabricDetectable(DBrs.getShort("PARENT_FABRIC_DETECTABLE"));
      setActZonesetName(DBrs.getString("ACT_ZONESET_NAME"));
      setActZonesetId(DBrs.getInt("ACT_ZONESET_ID"));
      setDataSourceCount(DBrs.getShort("DATA_SOURCE_COUNT"));
      setProbeStatusMsgkey(DBrs.getString("PROBE_STATUS_MSGKEY"));
      setProbeScheduleMsgkey(DBrs.getString("PROBE_SCHEDULE_MSGKEY"));
      setProbeScheduleId(DBrs.getInt("PROBE_SCHEDULE_ID"));
      setProbeJobRunNumber(DBrs.getInt("PROBE_JOB_RUN_NUMBER"));
      setProbeDefined(DBrs.getShort("PROBE_DEFINED"));
      setProbeEnabled(DBrs.getShort("PROBE_ENABLED"));
      setProbeAllSwitchesInProbe(DBrs.getShort("PROBE_ALL_SWITCHES_IN_PROBE"));
      setProbeIntervalNumber(DBrs.getShort("PROBE_INTERVAL_NUMBER"));
      setProbeNextTime(DBrs.getTimestamp("PROBE_NEXT_TIME"));
      setUserProvidedName(DBrs.getString("USER_PROVIDED_NAME"));
      setProbeAutomatic(DBrs.getShort("PROBE_AUTOMATIC"));
   }

}
