/*
 * Maps storage components of four numeric types to natural-key strings and back, using the
 * resource tables. ID lookups pick a base SELECT from compQueryMap by type and append an IN or
 * equality clause. They read columns from the first or each row and pass them through a properties
 * map to per-type builders that call the shared FlashNaturalKeyBuilder. The map-based overloads
 * serve callers that already hold column values. Reverse lookups build key strings in SQL by
 * prefixing the type number to a name or slot column, then match them against the given keys
 * within one subsystem. SQL errors are printed and yield null or partial results in forward
 * lookups, but propagate from the reverse lookups.
 */
package com.ibm.tpc.resources.configlookup;

import com.ibm.srm.utils.api.constants.ComponentConstants;
import com.ibm.srm.utils.api.constants.PropertyConstants;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.naturalkeys.FlashNaturalKeyBuilder;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * All dispatch is keyed on the short type numbers 1, 6, 16 and 22, which must agree across
 * compQueryMap, the switch statements and the reverse-lookup key prefixes.
 */
public class FlashPropertyRetriever extends PropertyRetriever
                                    implements ComponentConstants, PropertyConstants
{
   /**
    * One builder instance shared by every key-building method here; each call passes only the
    * single column value it needs.
    */
   private static final FlashNaturalKeyBuilder nkBuilder = new FlashNaturalKeyBuilder();

   /**
    * Each base query stops after the key column name so callers can append either " IN (...)" or "
    * = ?"; column 1 is the ID and column 2 the value used for the key.
    */
   private static final String SUBSYSTEM_NATKEY_QUERY = new StringBuilder("SELECT SUBSYSTEM_ID, NAME FROM ")
         .append(TResStorageSubsystemTable.getTablename()).append(" WHERE ")
         .append("SUBSYSTEM_ID").toString();

   /**
    * The port query also selects PORT_SPEED as column 3, read only by the port path to fill the
    * speed attribute.
    */
   private static final String PORT_NATKEY_QUERY = new StringBuilder("SELECT PORT_ID, NAME, PORT_SPEED FROM ")
         .append(TResPortTable.getTablename()).append(" WHERE ").append("PORT_ID")
         .toString();

   private static final String MODULE_NATKEY_QUERY = new StringBuilder("SELECT PHYSICAL_VOLUME_ID, SLOT_ID FROM ")
         .append(TResPhysicalVolumeTable.getTablename())
         .append(" WHERE ").append("PHYSICAL_VOLUME_ID").toString();

   private static final String NODE_NATKEY_QUERY = new StringBuilder("SELECT REDUNDANCY_ID, DISPLAY_NAME FROM ")
         .append(TResRedundancyTable.getTablename())
         .append(" WHERE ").append("REDUNDANCY_ID").toString();

   /**
    * A single placeholder, so the one-ID lookup binds exactly parameter 1.
    */
   private static final String IN_CLAUSE = " IN (?)";

   /**
    * Maps a type number to its base query; a type missing here makes both ID-based lookups return
    * null before any SQL runs.
    */
   protected static final Map<Short, String> compQueryMap = new HashMap<>();

   static
   {
      // Filled once at class initialization, before any lookup can run.
      compQueryMap.put((short) 1, SUBSYSTEM_NATKEY_QUERY);
      compQueryMap.put((short) 22, PORT_NATKEY_QUERY);
      compQueryMap.put((short) 16, MODULE_NATKEY_QUERY);
      compQueryMap.put((short) 6, NODE_NATKEY_QUERY);
   }

   /**
    * Looks up one component by ID. Example: type 22 and ID 7 produce "...WHERE PORT_ID IN (?)"
    * with 7 bound, and the row goes to getPortNaturalKey, which may also put speed_gbps into
    * attributeMap. Returns null for an unmapped type, no matching row, or an SQLException.
    */
   @Override
   public String retrieveComponentNaturalKeyAndAttributes(Map<String, PropertyValue> attributeMap,
         short compType, int componentID, DBConnection conn)
   {
      // Get the select statement to use
      String sql = compQueryMap.get(compType);
      if (sql == null)
      {
         return null;
      }

      sql += IN_CLAUSE;
      try (DBPreparedStatement selectStmt = conn.prepareStatement(sql))
      {
         selectStmt.setInt(1, componentID);
         try (DBResultSet rs = selectStmt.executeQuery())
         {
            // The switch returns on the first row, so at most one row is read; the loop only
            // matters when there is no row, which falls through to null.
            while (rs.next())
            {
               switch (compType)
               {
                  case 1:
                     return getSubsystemNaturalKey(attributeMap, rs);

                  case 6:
                     return getNodeNaturalKey(attributeMap, rs);

                  case 16:
                     return getModuleNaturalKey(attributeMap, rs);

                  case 22:
                     return getPortNaturalKey(attributeMap, rs);


                  default:
                     return null;

               }

            }
         }
      }
      catch (SQLException sqle)
      {
         // Failures are printed and reach the caller only as a null key.
         sqle.printStackTrace();
      }

      return null;
   }

   /**
    * Same dispatch without database access: the caller supplies column values keyed by column
    * name, e.g. {"NAME": "P1", "PORT_SPEED": 16L} for type 22.
    */
   @Override
   public String retrieveComponentNaturalKeyAndAttributes(Map<String, PropertyValue> attributeMap,
         short compType, Map<String, Object> properties)
   {
      switch (compType)
      {
         case 1:
            return getSubsystemNaturalKey(attributeMap, properties);

         case 6:
            return getNodeNaturalKey(attributeMap, properties);

         case 16:
            return getModuleNaturalKey(attributeMap, properties);

         case 22:
            return getPortNaturalKey(attributeMap, properties);

         default:
            return null;

      }
   }


   /**
    * Copies column 2 (NAME) into a properties map so the row path and the map path share one key
    * builder; if the read fails the map stays empty and the result is null.
    */
   private String getSubsystemNaturalKey(Map<String, PropertyValue> attributeMap, DBResultSet rs)
   {
      Map<String, Object> properties = new HashMap<>();
      try
      {
         properties.put("NAME", rs.getString(2));
      }
      catch (SQLException e)
      {
         e.printStackTrace();
      }
      return getSubsystemNaturalKey(attributeMap, properties);
   }

   private String getSubsystemNaturalKey(Map<String, PropertyValue> attributeMap,
         Map<String, Object> properties)
   {
      String cuslterId = null;

      // Only the NAME entry is used; other entries in a caller's map are passed over.
      for (String prop : properties.keySet())
      {
         switch (prop)
         {
            case "NAME":
               cuslterId = (String) properties.get(prop);
               break;
         }
      }

      // A missing or null NAME gives null rather than a key.
      return cuslterId != null ? nkBuilder.getTopLevelSystemNaturalKey(cuslterId) : null;
   }

   /**
    * Column 2 of the redundancy query is DISPLAY_NAME.
    */
   private String getNodeNaturalKey(Map<String, PropertyValue> attributeMap, DBResultSet rs)
   {
      Map<String, Object> properties = new HashMap<>();
      try
      {
         properties.put("DISPLAY_NAME", rs.getString(2));
      }
      catch (SQLException e)
      {
         e.printStackTrace();
      }
      return getNodeNaturalKey(attributeMap, properties);
   }

   private String getNodeNaturalKey(Map<String, PropertyValue> attributeMap,
         Map<String, Object> properties)
   {
      String displayName = null;
      for (String prop : properties.keySet())
      {
         switch (prop)
         {
            case "DISPLAY_NAME":
               displayName = (String) properties.get(prop);
               break;
         }
      }

      return displayName != null ? nkBuilder.getNodeNaturalKey(displayName) : null;
   }

   /**
    * Column 2 is SLOT_ID, read as a string so the map path receives the type it casts to.
    */
   private String getModuleNaturalKey(Map<String, PropertyValue> attributeMap, DBResultSet rs)
   {
      Map<String, Object> properties = new HashMap<>();
      try
      {
         properties.put("SLOT_ID", rs.getString(2));
      }
      catch (SQLException e)
      {
         e.printStackTrace();
      }
      return getModuleNaturalKey(attributeMap, properties);
   }

   private String getModuleNaturalKey(Map<String, PropertyValue> attributeMap,
         Map<String, Object> properties)
   {
      String slotId = null;
      for (String prop : properties.keySet())
      {
         switch (prop)
         {
            // The value must be a String; any other type in a caller's map makes the cast throw
            // ClassCastException.
            case "SLOT_ID":
               slotId = (String) properties.get(prop);
               break;
         }
      }

      return slotId != null ? nkBuilder.getModuleNaturalKey(slotId) : null;
   }

   /**
    * Reads NAME and PORT_SPEED (columns 2 and 3); the long is boxed to Long so the map path's cast
    * matches.
    */
   private String getPortNaturalKey(Map<String, PropertyValue> attributeMap, DBResultSet rs)
   {
      Map<String, Object> properties = new HashMap<>();
      try
      {
         properties.put("NAME", rs.getString(2));
         properties.put("PORT_SPEED", rs.getLong(3));
      }
      catch (SQLException e)
      {
         e.printStackTrace();
      }
      return getPortNaturalKey(attributeMap, properties);
   }

   private String getPortNaturalKey(Map<String, PropertyValue> attributeMap,
         Map<String, Object> properties)
   {
      String name = null;
      // -1 marks the speed as unknown; only a positive value is copied into attributeMap.
      long portSpeed = -1L;
      for (String prop : properties.keySet())
      {
         switch (prop)
         {
            case "NAME":
               name = (String) properties.get(prop);
               break;

            case "PORT_SPEED":
               // A null PORT_SPEED keeps -1, so no attribute is written; with 16L the map gains
               // speed_gbps = 16.
               if (properties.get(prop) != null)
               {
                  portSpeed = (Long) properties.get(prop);
               }
               // Batch lookups pass a null attributeMap, which this check turns into a key-only
               // call.
               if (portSpeed > 0 && attributeMap != null)
               {
                  attributeMap.put("speed_gbps", PropertyValue.newBuilder()
                        .setLongValue(portSpeed).build());
               }
               break;
         }
      }

      // The key depends only on NAME; speed affects attributes, not the key.
      return name != null ? nkBuilder.getPortNaturalKey(name) : null;
   }

   /**
    * Uses "= ?" instead of the IN clause and keeps only column 2 of the first row; returns null
    * when no subsystem row matches or the query fails.
    */
   @Override
   public String retrieveSubsystemNaturalKeyAndAttributes(Map<String, PropertyValue> attributeMap,
         int systemID, DBConnection conn)
   {
      String clusterID = null;
      String sql = SUBSYSTEM_NATKEY_QUERY + " = ? ";
      try (DBPreparedStatement selectStmt = conn.prepareStatement(sql))
      {
         selectStmt.setInt(1, systemID);
         try (DBResultSet rs = selectStmt.executeQuery())
         {
            while (rs.next())
            {
               clusterID = rs.getString(2);
               break;
            }
         }

      }
      catch (SQLException sqle)
      {
         sqle.printStackTrace();
      }

      return clusterID != null ? nkBuilder.getTopLevelSystemNaturalKey(clusterID) : null;
   }

   /**
    * Batch form with one placeholder per ID: IDs [3, 5, 9] give " IN (?,?,?)", bound in list order
    * as parameters 1 to 3. Results are keyed by column 1, so IDs with no row are absent and a null
    * name maps to a null value.
    */
   @Override
   public Map<Integer, String> retrieveComponentsNaturalKeys(short compType,
         List<Integer> componentIDs, DBConnection conn)
   {
      Map<Integer, String> compId2NKey = new HashMap<>();

      // Get the select statement to use
      String query = compQueryMap.get(compType);
      if (query == null)
      {
         // Null rather than an empty map signals an unsupported type to the caller.
         return null;
      }

      String parms = componentIDs.stream().map(i -> "?").collect(Collectors.joining(","));
      StringBuilder sql = new StringBuilder(query);
      sql.append(" IN (").append(parms).append(")");

      try (DBPreparedStatement selectStmt = conn.prepareStatement(sql.toString()))
      {
         int i = 1;
         for (Integer id : componentIDs)
         {
            selectStmt.setInt(i++, id);
         }
         try (DBResultSet rs = selectStmt.executeQuery())
         {
            while (rs.next())
            {
               switch (compType)
               {
                  case 1:
                     // With a null attributeMap the batch result carries keys only, no port
                     // speeds.
                     compId2NKey.put(rs.getInt(1), getSubsystemNaturalKey(null, rs));
                     break;

                  case 6:
                     compId2NKey.put(rs.getInt(1), getNodeNaturalKey(null, rs));
                     break;

                  case 16:
                     compId2NKey.put(rs.getInt(1), getModuleNaturalKey(null, rs));
                     break;

                  case 22:
                     compId2NKey.put(rs.getInt(1), getPortNaturalKey(null, rs));
                     break;

                  default:
                     break;

               }

            }
         }
      }
      catch (SQLException e)
      {
         // On failure the map built so far is returned, possibly empty or partial.
         e.printStackTrace();
      }

      return compId2NKey;
   }

   /**
    * Reverse lookup for the subsystem itself: SQL builds "1:<devType>:" CONCAT NAME for the row
    * with systemId and returns those built keys that appear in the list. Example: devType d and
    * NAME X give "1:d:X", mapped to systemId; key text must match exactly, prefix included.
    */
   Map<String, Integer> getCompSubsystemIdsForNKeys(List<String> keys, int systemId, DBConnection conn)
         throws SQLException
   {
      Map<String, Integer> ids = new HashMap<>();

      StringBuilder systemKey = new StringBuilder(Short.toString((short) 1) + ":"
            + Short.toString(nkBuilder.getDevType()) + ":");

      // Wraps the prefix in quotes so it becomes an SQL string literal, e.g. '1:d:' CONCAT NAME AS
      // SUBKEY.
      systemKey.insert(0, "'").append("'").append(" CONCAT ")
            .append("NAME").append(" AS SUBKEY ");

      String sql = "WITH TMP AS (SELECT " + systemKey.toString() +
                   ",SUBSYSTEM_ID" +
                   " FROM T_RES_STORAGE_SUBSYSTEM" +
                   " WHERE SUBSYSTEM_ID = " + Integer.toString(systemId) +
                   ") SELECT SUBKEY, SUBSYSTEM_ID" +
                   " FROM TMP WHERE SUBKEY IN ";

      // Quote each key as an SQL string literal
      String inKeys = "(" + keys.stream().map(k -> ("'" + k.replace("'", "''") + "'"))
            .collect(Collectors.joining(",")) + ")";

      // Doubling each single quote keeps a key such as a'b as the one literal 'a''b'. The key list
      // is part of the SQL text, so the statement has no parameters to bind.
      try (DBPreparedStatement ps = conn.prepareStatement(sql + inKeys);
           DBResultSet rs = ps.executeQuery())
      {
         while (rs.next())
         {
            // A listed key with no matching row is simply absent from the result; SQLExceptions
            // are thrown to the caller here.
            ids.put(rs.getString(1), rs.getInt(2));
         }
      }
      return ids;
   }

   /**
    * Port keys are "22:" followed by NAME, so NAME P1 gives "22:P1", limited to ports whose
    * SUBSYSTEM_ID equals systemId. Two ports with the same name yield one entry, keeping only one
    * of their IDs.
    */
   Map<String, Integer> getPortIdsForNKeys(List<String> keys, int systemId, DBConnection conn)
         throws SQLException
   {
      Map<String, Integer> ids = new HashMap<>();

      StringBuilder portKey = new StringBuilder(Short.toString((short) 22) + ":");
      portKey.insert(0, "'").append("'").append(" CONCAT ")
            .append("NAME").append(" AS PORTKEY ");

      String sql = "WITH TMP AS (" +
                   "SELECT " + portKey.toString() +
                   ",PORT_ID" +
                   " FROM T_RES_PORT" +
                   " WHERE SUBSYSTEM_ID = " + Integer.toString(systemId) +
                   ") SELECT PORTKEY, PORT_ID" +
                   " FROM TMP WHERE PORTKEY IN ";

      // Quote each key as an SQL string literal
      String inKeys = "(" + keys.stream().map(k -> ("'" + k.replace("'", "''") + "'"))
            .collect(Collectors.joining(",")) + ")";

      try (DBPreparedStatement ps = conn.prepareStatement(sql + inKeys);
           DBResultSet rs = ps.executeQuery())
      {
         while (rs.next())
         {
            ids.put(rs.getString(1), rs.getInt(2));
         }
      }
      return ids;
   }

   /**
    * Disk keys use SLOT_ID rather than a name: slot 4 gives "16:4", matched only among physical
    * volumes of the given subsystem.
    */
   Map<String, Integer> getDiskIdsForNKeys(List<String> keys, int systemId, DBConnection conn)
         throws SQLException
   {
      Map<String, Integer> ids = new HashMap<>();

      StringBuilder diskKey = new StringBuilder(Short.toString((short) 16) + ":");

      diskKey.insert(0, "'").append("'").append(" CONCAT ")
            .append("SLOT_ID").append(" AS DISKKEY");

      String sql = "WITH TMP AS (SELECT " + diskKey.toString() +
                                 ", PHYSICAL_VOLUME_ID" +
                                 " FROM T_RES_PHYSICAL_VOLUME " +
                                 " WHERE SUBSYSTEM_ID = " + Integer.toString(systemId) +
                                 ") SELECT DISKKEY, PHYSICAL_VOLUME_ID" +
                                 " FROM TMP WHERE DISKKEY IN ";

      // Quote each key as an SQL string literal
      String inKeys = "(" + keys.stream().map(k -> ("'" + k.replace("'", "''") + "'"))
            .collect(Collectors.joining(",")) + ")";

      try (DBPreparedStatement ps = conn.prepareStatement(sql + inKeys);
           DBResultSet rs = ps.executeQuery())
      {
         while (rs.next())
         {
            ids.put(rs.getString(1), rs.getInt(2));
         }
      }
      return ids;
   }

   /**
    * Node keys are "6:" followed by DISPLAY_NAME from the redundancy table, scoped to systemId.
    */
   Map<String, Integer> getNodeIdsForNKeys(List<String> keys, int systemId, DBConnection conn)
         throws SQLException
   {
      Map<String, Integer> ids = new HashMap<>();

      StringBuilder nodeKey = new StringBuilder(Short.toString((short) 6) + ":");
      nodeKey.insert(0, "'").append("'").append(" CONCAT ")
            .append("DISPLAY_NAME").append(" AS NODEKEY");

      String sql = "WITH TMP AS (SELECT " + nodeKey.toString() +
                                 ", REDUNDANCY_ID" +
                                 " FROM T_RES_REDUNDANCY" +
                                 " WHERE SUBSYSTEM_ID = " + Integer.toString(systemId) +
                                 ") SELECT NODEKEY, REDUNDANCY_ID" +
                                 " FROM TMP WHERE NODEKEY IN ";


      // Quote each key as an SQL string literal
      String inKeys = "(" + keys.stream().map(k -> ("'" + k.replace("'", "''") + "'"))
            .collect(Collectors.joining(",")) + ")";

      try (DBPreparedStatement ps = conn.prepareStatement(sql + inKeys);
           DBResultSet rs = ps.executeQuery())
      {
         while (rs.next())
         {
            ids.put(rs.getString(1), rs.getInt(2));
         }
      }
      return ids;
   }

   /**
    * Dispatches by type to the SQL-side key builders and returns key-to-ID maps.
    */
   @Override
   public Map<String, Integer> retrieveIdsFromComponentNaturalKeys(short compType,
         List<String> naturalKeys, int systemId, DBConnection conn) throws SQLException
   {

      Map<String, Integer> ids = new HashMap<>();
      // Returning early means no helper is reached from here with an empty list, so no empty IN
      // list is built.
      if (naturalKeys == null || naturalKeys.isEmpty())
      {
         return ids;
      }

      switch (compType)
      {

         case 1:
            return getCompSubsystemIdsForNKeys(naturalKeys, systemId, conn);

         case 6:
            return getNodeIdsForNKeys(naturalKeys, systemId, conn);

         case 16:
            return getDiskIdsForNKeys(naturalKeys, systemId, conn);

         case 22:
            return getPortIdsForNKeys(naturalKeys, systemId, conn);

         // Unknown types get the empty map, unlike the ID-based lookups, which return null.
         default:
            return ids;
      }
   }
}
