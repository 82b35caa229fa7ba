/*
 * Translates storage component database IDs into natural key strings, and natural keys back into
 * IDs, within one subsystem. The ID-to-key lookups pick a type-specific SELECT from compQueryMap
 * and bind the IDs into an IN list; retrieveSubsystemNaturalKeyAndAttributes instead uses the
 * subsystem query with "= ?". Each matching row goes to a private helper that copies its columns
 * into a name-to-value map. A second overload of that helper turns the map into a key through the
 * shared DSNaturalKeyBuilder and, when an attribute map is given, records extra values such as
 * capacity or speed. The key-to-ID direction dispatches on the same type codes to methods that
 * rebuild each key in SQL by concatenating a type prefix with a column, then filter on the
 * caller's keys.
 */
package com.ibm.tpc.resources.configlookup;

import com.ibm.srm.utils.api.constants.ComponentConstants;
import com.ibm.srm.utils.api.constants.PropertyConstants;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.naturalkeys.DSNaturalKeyBuilder;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResDiskGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResMaskingInfoTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Implementation of PropertyRetriever that extracts properties and natural
 * keys from TPC DS vendor tables.
 */
public class DSPropertyRetriever extends com.ibm.tpc.resources.configlookup.PropertyRetriever
    implements ComponentConstants, PropertyConstants
  {
    /**
     * The single builder instance used by every key-building helper. getCompSubsystemIdsForNKeys
     * also reads its device type to form the subsystem key prefix.
     */
    final private static DSNaturalKeyBuilder nkBuilder = new DSNaturalKeyBuilder();
    
    /**
     * The queries stop at the ID column with no operator, so callers can append IN_CLAUSE, a
     * generated IN list, or " = ? ". Column 1 is the component ID, which
     * retrieveComponentsNaturalKeys uses as the map key; the helpers read from column 2 onward.
     */
    final private static String SUBSYSTEM_NATKEY_QUERY = 
        new StringBuilder()
                .append("SELECT SUBSYSTEM_ID, NAME, CACHE FROM ")
                .append(TResStorageSubsystemTable.getTablename())
                .append(" WHERE ")
                .append("SUBSYSTEM_ID")
                .toString();

    /**
     * PORT_SPEED in column 3 is read with getLong, so the properties map receives a Long, which is
     * the type the port helper casts to.
     */
    final private static String PORT_NATKEY_QUERY = 
        new StringBuilder()
                .append("SELECT PORT_ID, DEVICE_ID, PORT_SPEED FROM ")
                .append(TResPortTable.getTablename())
                .append(" WHERE ")
                .append("PORT_ID")
                .toString();

    /**
     * Only RANK_ID in column 2 feeds the rank key; STORAGE_EXTENT_ID is the component ID.
     */
    final private static String RANK_NATKEY_QUERY = 
        new StringBuilder()
                .append("SELECT STORAGE_EXTENT_ID, RANK_ID FROM ")
                .append(TResStorageExtentTable.getTablename())
                .append(" WHERE ")
                .append("STORAGE_EXTENT_ID")
                .toString();
    
    /**
     * COMPONENT_ID in column 2 builds the controller key, and getControllerIdsForNKeys
     * concatenates the same column when mapping keys back to REDUNDANCY_ID.
     */
    final private static String CONTROLLER_NATKEY_QUERY = 
            new StringBuilder()
                    .append("SELECT REDUNDANCY_ID, COMPONENT_ID FROM ")
                    .append(TResRedundancyTable.getTablename())
                    .append(" WHERE ")
                    .append("REDUNDANCY_ID")
                    .toString();
    
    /**
     * INSTANCE_ID builds the pool key, and CAPACITY becomes the cap_bytes attribute when it is not
     * negative.
     */
    final private static String POOL_NATKEY_QUERY = 
        new StringBuilder()
                .append("SELECT POOL_ID, INSTANCE_ID, CAPACITY FROM ")
                .append(TResStoragePoolTable.getTablename())
                .append(" WHERE ")
                .append("POOL_ID")
                .toString();

    /**
     * After the ID come ARRAY for the key, then WIDTH and RAID_LEVEL for attributes;
     * getArrayNaturalKey reads them at positions 2 to 4.
     */
    final private static String ARRAY_NATKEY_QUERY = 
            new StringBuilder()
                    .append("SELECT DISK_GROUP_ID, ARRAY, WIDTH, RAID_LEVEL FROM ")
                    .append(TResDiskGroupTable.getTablename())
                    .append(" WHERE ")
                    .append("DISK_GROUP_ID")
                    .toString();

    /**
     * COALESCE falls back to NAME when VOLUME_ID is null, so a volume without a VOLUME_ID still
     * yields a key; getVolIdsForNKeys uses the same fallback.
     */
    final private static String VOLUME_NATKEY_QUERY = 
        new StringBuilder()
                .append("SELECT SVID,  COALESCE(VOLUME_ID, NAME) AS DEVICE_ID FROM ")
                .append(TResStorageVolumeTable.getTablename())
                .append(" WHERE ")
                .append("SVID")
                .toString();

    /**
     * HOST_ELEMENT_NAME in column 2 is the value the host connection key is built from.
     */
    final private static String HOST_CONN_NATKEY_QUERY =
        new StringBuilder()
                .append("SELECT MASKING_INFO_ID, HOST_ELEMENT_NAME FROM ")
                .append(TResMaskingInfoTable.getTablename())
                .append(" WHERE ")
                .append("MASKING_INFO_ID")
                .toString();

    /**
     * A suffix with one placeholder, used by the single-ID lookup; retrieveComponentsNaturalKeys
     * builds its own list with one ? per ID.
     */
    final private static String IN_CLAUSE = " IN (?)"; 
  
    // Hash map to retrieve component specific queries
    protected final static Map<Short, String> 
        compQueryMap = new HashMap<Short, String>();
    
    // Static initializer to populate query map
    static{
      // The codes here must match the cases in the switches below; a code handled there but
      // missing here makes the ID-based lookups return before querying.
      compQueryMap.put((short) 1, SUBSYSTEM_NATKEY_QUERY);
      compQueryMap.put((short) 22, PORT_NATKEY_QUERY);
      compQueryMap.put((short) 54, CONTROLLER_NATKEY_QUERY);
      compQueryMap.put((short) 10, POOL_NATKEY_QUERY);
      compQueryMap.put((short) 56, RANK_NATKEY_QUERY);
      compQueryMap.put((short) 15, ARRAY_NATKEY_QUERY);
      compQueryMap.put((short) 14, VOLUME_NATKEY_QUERY);
      compQueryMap.put((short) 20, HOST_CONN_NATKEY_QUERY);
    }
    
    /**
     * Looks up one component by database ID. The type's query gets " IN (?)" and the ID is bound
     * to that one parameter; for example, type 22 with ID 7 runs the port query with PORT_ID IN
     * (?) bound to 7. Returns null for an unmapped type, for no matching row, or for an
     * SQLException, which is printed instead of thrown.
     */
    @Override
    public String retrieveComponentNaturalKeyAndAttributes(
        Map<String, PropertyValue> attributeMap, 
        short compType,
        int componentID,
        DBConnection conn) {
      String           subsystemNaturalKey = null;
      String           volumeNaturalKey = null;
      String           portNaturalKey = null;
      String           controllerNaturalKey = null;
      String           storagePoolNaturalKey = null;
      String           rankNaturalKey = null;
      String           arrayNaturalKey = null;
      String           hostConnNaturalKey = null;
      String           sql = compQueryMap.get(compType);
      
      if (sql == null) {
        return null; // nothing to do for this component type
      }
  
      // The suffix is appended only after the null check; concatenating earlier would turn an
      // unmapped type into the string "null IN (?)".
      sql += IN_CLAUSE;
  
      try (
          DBPreparedStatement selectStmt = conn.prepareStatement(sql)) {
          selectStmt.setInt(1, componentID);
          try (
              DBResultSet rs = selectStmt.executeQuery()) {
            // Only the first row is used. The type's helper builds the key and may also write
            // attributes into attributeMap.
            if (rs.next()) {
              // The cases mirror compQueryMap's keys, so default is reached only if the map holds
              // a type this switch lacks.
              switch (compType) {
              case 1:
                subsystemNaturalKey = getSubsystemNaturalKey(attributeMap,rs);
                return subsystemNaturalKey;
              case 14:
                volumeNaturalKey = getVolumeNaturalKey(attributeMap,rs);
                return volumeNaturalKey;
              case 22:
                portNaturalKey = getPortNaturalKey(attributeMap,rs);
                return portNaturalKey;
              case 54:
                controllerNaturalKey = getControllerNaturalKey(attributeMap,rs);
                return controllerNaturalKey;   
              case 10:
                storagePoolNaturalKey = getStoragePoolNaturalKey(attributeMap,rs);
                return storagePoolNaturalKey;
              case 56:
                rankNaturalKey = getRankNaturalKey(attributeMap, rs);
                return rankNaturalKey;
              case 15:
                arrayNaturalKey = getArrayNaturalKey(attributeMap,rs);
                return arrayNaturalKey;
              case 20:
                hostConnNaturalKey = getHostConnNaturalKey(attributeMap, rs);
                return hostConnNaturalKey;
              default:
                return null;
              }
            }
          }
      } catch (SQLException sqle) {
        // The exception is swallowed, so callers get the same null as for a missing row.
        sqle.printStackTrace(); // TBD error handling 
      }
  
      return null;
    }
    
    /**
     * Builds the key from caller-supplied column values instead of the database, using the column
     * names the helpers switch on as map keys. Value types must match the helpers' casts: CACHE
     * and PORT_SPEED as Long, WIDTH as Integer, CAPACITY as any Number, and the rest as String;
     * any other type throws ClassCastException. Unknown types return null.
     */
    @Override
    public String retrieveComponentNaturalKeyAndAttributes(
        Map<String, PropertyValue> attributeMap, 
        short compType,
        Map<String, Object> properties) {
      switch (compType) {
      case 1:
        return getSubsystemNaturalKey(attributeMap, properties);
      case 14:
        return getVolumeNaturalKey(attributeMap, properties);
      case 22:
        return getPortNaturalKey(attributeMap, properties);
      case 54:
        return getControllerNaturalKey(attributeMap, properties);
      case 10:
        return getStoragePoolNaturalKey(attributeMap, properties);
      case 56:
        return getRankNaturalKey(attributeMap, properties);
      case 15:
        return getArrayNaturalKey(attributeMap, properties);
      case 20:
        return getHostConnNaturalKey(attributeMap, properties);
      default:
        return null;
      }
    }

    
    /*
     * Private helper methods follow
     */
    private String getSubsystemNaturalKey(Map<String, PropertyValue> attributeMap, DBResultSet rs) {
      // Copies NAME and CACHE from the current row into a map and delegates, so database and map
      // callers share one key-building path. If a read fails, the trace is printed and the map
      // keeps whatever was copied before the failure; a missing NAME gives a null key.
      Map<String, Object> properties = new HashMap<>();
      try {
        properties.put("NAME", rs.getString(2));
        properties.put("CACHE", rs.getLong(3));
      } catch (SQLException e) {
        e.printStackTrace();
      }
      return getSubsystemNaturalKey(attributeMap, properties);
    }
  
    /**
     * Iterating the map's keys makes their order irrelevant and ignores unrecognised names. The
     * (long) cast on an Object requires a Long value. The returned key depends on NAME alone, and
     * attributeMap is not written here.
     */
    private String getSubsystemNaturalKey(Map<String, PropertyValue> attributeMap, Map<String, Object> properties) {
      String name = null;
      long cache = -1L;
      
      for (String prop : properties.keySet()) {
        switch (prop) {
        case "NAME":
          name = (String)properties.get(prop);
          break;
        case "CACHE":
          if (properties.get(prop) != null) {
            cache = (long)properties.get(prop);
          }
          break;
        }
      }
      return (name != null) ? nkBuilder.getTopLevelSystemNaturalKey(name) : null;
    }
    
    /**
     * Copies HOST_ELEMENT_NAME from column 2 and delegates; on a read failure the map stays empty
     * and the key is null.
     */
    private String getHostConnNaturalKey(Map<String, PropertyValue> attributeMap, DBResultSet rs) {
      Map<String, Object> properties = new HashMap<>();
      try {
        properties.put("HOST_ELEMENT_NAME", rs.getString(2));
      } catch (SQLException e) {
        e.printStackTrace();
      }
      return getHostConnNaturalKey(attributeMap, properties);
    }
  
    /**
     * The key comes from HOST_ELEMENT_NAME through getHostConnectionKey; it is null when that
     * value is absent or null.
     */
    private String getHostConnNaturalKey(Map<String, PropertyValue> attributeMap, Map<String, Object> properties) {
      String  hostElementName = null;
      
      for (String prop : properties.keySet()) {
        switch (prop) {
        case "HOST_ELEMENT_NAME":
          hostElementName = (String)properties.get(prop);
          break;
        }
      }
      return (hostElementName != null) ? nkBuilder.getHostConnectionKey(hostElementName) : null;
    }

    /**
     * Reads COMPONENT_ID from column 2 as a string and delegates; on a read failure the result is
     * null.
     */
    private String getControllerNaturalKey(Map<String, PropertyValue> attributeMap, DBResultSet rs) {
      Map<String, Object> properties = new HashMap<>();
      try {
        properties.put("COMPONENT_ID", rs.getString(2));
      } catch (SQLException e) {
        e.printStackTrace();
      }
      return getControllerNaturalKey(attributeMap, properties);
    }
  
    /**
     * The key is built from COMPONENT_ID alone; a missing or null value yields null.
     */
    private String getControllerNaturalKey(Map<String, PropertyValue> attributeMap, Map<String, Object> properties) {
      String  componentID = null;
      
      for (String prop : properties.keySet()) {
        switch (prop) {
        case "COMPONENT_ID":
          componentID = (String)properties.get(prop);
          break;
        }
      }
      return (componentID != null) ? nkBuilder.getControllerNaturalKey(componentID) : null;
    }

    
    /**
     * CAPACITY is boxed as a Double from getDouble. If reading INSTANCE_ID fails, neither value is
     * copied and the key is null.
     */
    private String getStoragePoolNaturalKey(Map<String, PropertyValue> attributeMap, DBResultSet rs) {
      Map<String, Object> properties = new HashMap<>();
      try {
        properties.put("INSTANCE_ID", rs.getString(2));
        properties.put("CAPACITY", rs.getDouble(3));
      } catch (SQLException e) {
        e.printStackTrace();
      }
      return getStoragePoolNaturalKey(attributeMap, properties);
    }
  
    /**
     * CAPACITY goes through Number.doubleValue, so Integer, Long or Double all work. It is
     * recorded as cap_bytes only when attributeMap is non-null and the value is zero or more; for
     * example, 1.5E12 is stored, while a null CAPACITY leaves the default -1 and nothing is
     * written. The key comes from INSTANCE_ID alone.
     */
    private String getStoragePoolNaturalKey(Map<String, PropertyValue> attributeMap, Map<String, Object> properties) {
      String instance_id = null;
      double capacity = -1;
      
      for (String prop : properties.keySet()) {
        switch (prop) {
        case "INSTANCE_ID":
          instance_id = (String)properties.get(prop);
          break;
        case "CAPACITY":
          if (properties.get(prop) != null) {
            capacity = ((Number)properties.get(prop)).doubleValue();
          }
          if (attributeMap != null && capacity >= 0) {
            attributeMap.put("cap_bytes", PropertyValue.newBuilder().setDoubleValue(capacity).build());
          }
          break;
        }
      }
      return (instance_id != null) ? nkBuilder.getStoragePoolNaturalKey(instance_id) : null;
    }
    
    
    /**
     * Reads RANK_ID from column 2 and delegates; a read failure gives a null key.
     */
    private String getRankNaturalKey(Map<String, PropertyValue> attributeMap, DBResultSet rs) {
      Map<String, Object> properties = new HashMap<>();
      try {
        properties.put("RANK_ID", rs.getString(2));
      } catch (SQLException e) {
        e.printStackTrace();
      }
      return getRankNaturalKey(attributeMap, properties);
    }
  
    /**
     * The rank key is built from RANK_ID alone; an absent or null value returns null.
     */
    private String getRankNaturalKey(Map<String, PropertyValue> attributeMap, Map<String, Object> properties) {
      String  rankID = null;
      
      for (String prop : properties.keySet()) {
        switch (prop) {
        case "RANK_ID":
          rankID = (String)properties.get(prop);
          break;
        }
      }
      return (rankID != null) ? nkBuilder.getRankNaturalKey(rankID) : null;
    }
    
    /**
     * WIDTH is boxed as an Integer from getInt, which matches the cast in the map overload. A
     * failure on a later column still leaves ARRAY available for the key.
     */
    private String getArrayNaturalKey(Map<String, PropertyValue> attributeMap, DBResultSet rs) {
      Map<String, Object> properties = new HashMap<>();
      try {
        properties.put("ARRAY", rs.getString(2));
        properties.put("WIDTH", rs.getInt(3));
        properties.put("RAID_LEVEL", rs.getString(4));       
      } catch (SQLException e) {
        e.printStackTrace();
      }
      return getArrayNaturalKey(attributeMap, properties);
  }

  /**
   * ARRAY supplies the key. WIDTH is recorded as width only when it is positive, so 0 or a missing
   * value (default -1) is skipped. Every attribute write is skipped when attributeMap is null, as
   * it is in batch lookups.
   */
  private String getArrayNaturalKey(Map<String, PropertyValue> attributeMap, Map<String, Object> properties) {
    String  extent_id = null;
    int     width = -1;
    String  raidLevel = null;
    
    for (String prop : properties.keySet()) {
      switch (prop) {
      case "ARRAY":
        extent_id = (String)properties.get(prop);
        break;
      case "WIDTH":
        if (properties.get(prop) != null) {
          width = ((Integer) properties.get(prop)).intValue();
        }
        if (attributeMap != null && width > 0) {
          attributeMap.put("width", PropertyValue.newBuilder().setIntValue(width).build());
        }
        break;
      case "RAID_LEVEL":
        raidLevel = (String)properties.get(prop);
        // The trimmed value is assigned back inside the condition, so the stored value is trimmed;
        // for example, " 5 " is stored as "5" and "   " is dropped. The null check must come first
        // so trim is never called on null.
        if (attributeMap != null && raidLevel != null && (raidLevel = raidLevel.trim()).length() > 0) {
          attributeMap.put("raid_level", PropertyValue.newBuilder().setStringValue(raidLevel).build());
        }
        break;
      }
    }
    return (extent_id != null) ? nkBuilder.getArrayNaturalKey(extent_id) : null;
  }
      
  /**
   * Column 2 already holds the COALESCE of VOLUME_ID and NAME, so one read covers both sources.
   */
  private String getVolumeNaturalKey(Map<String, PropertyValue> attributeMap, DBResultSet rs) {
    Map<String, Object> properties = new HashMap<>();
    try {
      properties.put("DEVICE_ID", rs.getString(2));
    } catch (SQLException e) {
      e.printStackTrace();
    }
    return getVolumeNaturalKey(attributeMap, properties);
  }

  
  /**
   * The volume key depends on DEVICE_ID alone; no attributes are recorded for volumes.
   */
  private String getVolumeNaturalKey(Map<String, PropertyValue> attributeMap, Map<String, Object> properties) {
    String  deviceID = null;  
    for (String prop : properties.keySet()) {
      switch (prop) {
      case "DEVICE_ID":
        deviceID = (String)properties.get(prop);
        break;
      }
    }
    return (deviceID != null) ? nkBuilder.getVolumeNaturalKey(deviceID) : null;
  }
  
  /**
   * Copies DEVICE_ID and PORT_SPEED (as a Long) from the row and delegates.
   */
  private String getPortNaturalKey(Map<String, PropertyValue> attributeMap, DBResultSet rs) {
    Map<String, Object> properties = new HashMap<>();
    try {
      properties.put("DEVICE_ID", rs.getString(2));
      properties.put("PORT_SPEED", rs.getLong(3));
    } catch (SQLException e) {
      e.printStackTrace();
    }
    return getPortNaturalKey(attributeMap, properties);
  }
  
  /**
   * PORT_SPEED is cast to Long, so a map caller passing an Integer gets a ClassCastException. It
   * is recorded as speed_gbps only when it is above zero and attributeMap is non-null, so a
   * default of -1 or a value of 0 is skipped. The key comes from DEVICE_ID.
   */
  private String getPortNaturalKey(Map<String, PropertyValue> attributeMap, Map<String, Object> properties) {
    String deviceId = null;
    long portSpeed = -1;
    
    for (String prop : properties.keySet()) {
      switch (prop) {
      case "DEVICE_ID":
        deviceId = (String)properties.get(prop);
        break;
      case "PORT_SPEED":
        if (properties.get(prop) != null) {
          portSpeed = ((Long) properties.get(prop)).longValue();
        }
        if (portSpeed > 0 && attributeMap != null) {
          attributeMap.put("speed_gbps", PropertyValue.newBuilder().setLongValue(portSpeed).build());
        }
        break;
      }
    }              
    return (deviceId != null) ? nkBuilder.getPortNaturalKey(deviceId) : null;
  }  

  /**
   * A single-subsystem variant that uses the subsystem query with " = ? " instead of an IN list.
   * Unlike the map-based subsystem helper, it records CACHE in attributeMap. With no row or an
   * SQLException, name stays null and cache stays -1, so it returns null and records nothing.
   */
  @Override
  public String retrieveSubsystemNaturalKeyAndAttributes(Map<String, PropertyValue> attributeMap, int systemID, DBConnection conn) {
    String name = null;
    long cache = -1;
    String sql = SUBSYSTEM_NATKEY_QUERY + " = ? ";
    try (
        DBPreparedStatement selectStmt = conn.prepareStatement(sql)) {
        selectStmt.setInt(1, systemID);
        try (
            DBResultSet rs = selectStmt.executeQuery();) {
          if (rs.next()) {
            name = rs.getString(2);
            cache = rs.getLong(3);
          }
        }
    } catch (SQLException sqle) {
      sqle.printStackTrace(); // TBD error handling
    }    
    // This runs after the query so a failed read leaves cache at -1; a cache of 0 is also not
    // recorded.
    if (cache > 0 && attributeMap != null) {
      attributeMap.put("CACHE", PropertyValue.newBuilder().setLongValue(cache).build());
    }
    return (name != null) ? nkBuilder.getTopLevelSystemNaturalKey(name) : null;
  }

  /**
   * Resolves many IDs in one query, with one ? per ID bound in list order. For example, IDs [4, 9]
   * give "IN (?,?)" with 4 at index 1 and 9 at index 2. The result is keyed by column 1 of each
   * row, so IDs with no row are absent and duplicate IDs collapse into one entry. attributeMap is
   * passed as null, so no attributes are gathered. SQLException propagates, and an unmapped type
   * returns null; componentIDs must not be null.
   */
  @Override
  public Map<Integer, String> retrieveComponentsNaturalKeys(short compType, List<Integer> componentIDs, DBConnection conn)
      throws SQLException {
  
      Map<Integer, String> compId2NKey = new HashMap<>();
    
      String query = compQueryMap.get(compType);
      if (query == null) {
        return null; // no query for the component type 
      }
  
      // generate ?,... for each parameter
      final String parms = componentIDs.stream().map(i->"?").collect(Collectors.joining(",")); 
      StringBuilder sql = new StringBuilder(query);
      sql.append(" IN (").append(parms).append(")");
     
      /*
       * Loop through list component ID (parent or child)
       * retrieving the component's properties/attributes
       */
      try (final DBPreparedStatement selectStmt = conn.prepareStatement(sql.toString());) {
  
        // Parameter indexes start at 1 and follow the same order as the generated placeholders.
        int i = 1;
        for (Integer id : componentIDs) {
          selectStmt.setInt(i++, id);
        }
  
        try (final DBResultSet rs = selectStmt.executeQuery()) {
          while (rs.next()) {
            // There is no default case; a type in compQueryMap without a case here would leave the
            // result empty.
            switch (compType) {
            case 1:
                compId2NKey.put(rs.getInt(1)
                                  ,getSubsystemNaturalKey(null, rs));
                break;
            case 14:
              compId2NKey.put(rs.getInt(1)
                  ,getVolumeNaturalKey(null, rs));
                break;
            case 22:
              compId2NKey.put(rs.getInt(1)
                  ,getPortNaturalKey(null, rs));
              break;
            case 54:
              compId2NKey.put(rs.getInt(1)
                  ,getControllerNaturalKey(null, rs));
              break;   
            case 10:
              compId2NKey.put(rs.getInt(1)
                  ,getStoragePoolNaturalKey(null, rs));
              break;
            case 56:
              compId2NKey.put(rs.getInt(1)
                      ,getRankNaturalKey(null, rs));
              break;
            case 15:
              compId2NKey.put(rs.getInt(1)
                              ,getArrayNaturalKey(null,rs));
              break;
            case 20:
              compId2NKey.put(rs.getInt(1)
                              ,getHostConnNaturalKey(null,rs));
              break;
            }
          }
        }
      } 
    return compId2NKey;
  }


  /*
   * Helper for retrieveIdsFromComponentNaturalKeys(). Retrieves the
   * component ids for a given list of naturals keys.
   * Scope of lookup is restricted to the subsystem with the passed in
   * systemId
   */
  Map<String,Integer> getCompSubsystemIdsForNKeys(List<String> keys,
                                                  int systemId,
                                                  DBConnection conn)
              throws SQLException {
    // Builds each subsystem's key in SQL as '1:<devType>:' CONCAT NAME and keeps only rows whose
    // key is in the caller's list. Because the rows are limited to SUBSYSTEM_ID = systemId, the
    // result has at most one entry, keyed by the computed key string.
    Map<String,Integer> ids = new HashMap<String,Integer>();
    
    // The device type comes from the shared nkBuilder, so input keys built with any other prefix
    // cannot match.
    StringBuilder systemKey = new StringBuilder(
        Short.toString((short) 1)+":"+
        Short.toString(nkBuilder.getDevType())+":");
    systemKey.insert(0, "'").append("'")
             .append(" CONCAT NAME AS SUBKEY ");
    
    // The key expression is computed inside the WITH block so the outer WHERE can filter on its
    // alias SUBKEY; a select-list alias cannot be referenced in the WHERE of the same SELECT.
    String sql = "WITH TMP AS (SELECT "+systemKey.toString()+",SUBSYSTEM_ID "+ 
          "FROM T_RES_STORAGE_SUBSYSTEM WHERE SUBSYSTEM_ID = "+
          Integer.toString(systemId)+
          ") SELECT SUBKEY, SUBSYSTEM_ID FROM TMP WHERE SUBKEY IN ";
    
    // Generate in clause
    String inKeys = "(" + 
            keys.stream()
            .map(k -> "'"+k.replace("'", "''")+"'")     // Wrap in quotes
            .collect(Collectors.joining(",")) +
            ")";

    // Each input key is quoted, with embedded single quotes doubled; for example, a'b becomes
    // 'a''b'. The statement has no parameters, so it is executed right after being prepared.
    try ( 
         DBPreparedStatement ps = conn.prepareStatement((sql + inKeys));  
         DBResultSet rs = ps.executeQuery(); ) {
       while (rs.next()) {
         ids.put(rs.getString(1), rs.getInt(2));
       }
    }
    
    return ids;
  } 
  
  /*
   * Helper for retrieveIdsFromComponentNaturalKeys(). Retrieves the port
   * component IDs for a given list of natural keys. 
   */
  Map<String,Integer> getPortIdsForNKeys(List<String> keys,
                                                   int systemId,
                                                   DBConnection conn)
              throws SQLException {
    // Uses the same pattern with '22:' CONCAT DEVICE_ID, scoped by SUBSYSTEM_ID = systemId, so a
    // port whose DEVICE_ID is X matches the input key "22:X". If two ports share a DEVICE_ID, the
    // later row overwrites the earlier one in the result.
    Map<String,Integer> ids = new HashMap<String,Integer>();
    
    StringBuilder portKey = new StringBuilder(
        Short.toString((short) 22)+":");
    
    portKey.insert(0, "'").append("'")
           .append(" CONCAT DEVICE_ID AS PORTKEY ");
    
    String sql = "WITH TMP AS (SELECT "+portKey.toString()+",PORT_ID "+ 
                 "FROM T_RES_PORT WHERE SUBSYSTEM_ID = "+
                 Integer.toString(systemId)+ 
                 ") SELECT PORTKEY, PORT_ID FROM TMP WHERE PORTKEY IN ";
    
    // Generate in clause contents
    String inKeys = "(" + keys.stream()
            .map(k -> "'"+k.replace("'", "''")+"'") // Wrap in quotes
            .collect(Collectors.joining(",")) +
            ")";
    
    try ( DBPreparedStatement ps = 
              conn.prepareStatement((sql+inKeys)); 
          DBResultSet rs = ps.executeQuery() ) {
      while (rs.next()) {
        ids.put(rs.getString(1), rs.getInt(2));
      }
    }
 
    
    return ids;
  } 
  
  /*
   * Helper for retrieveIdsFromComponentNaturalKeys(). Retrieves the storage
   * controller component IDs for a given list of natural keys.
   */
  Map<String,Integer> getControllerIdsForNKeys(List<String> keys,
                                               int systemId,
                                               DBConnection conn)
            throws SQLException {
    // Prefixes '54:' to COMPONENT_ID from the redundancy table and maps each matching key to its
    // REDUNDANCY_ID within systemId.
    Map<String,Integer> ids = new HashMap<String,Integer>();
    
    StringBuilder ctrlKey = new StringBuilder(
        Short.toString((short) 54)+":");
    
    ctrlKey.insert(0, "'").append("'")
           .append(" CONCAT COMPONENT_ID AS PORTKEY ");

    String sql = "WITH TMP AS (SELECT "+ctrlKey.toString()+",REDUNDANCY_ID "+ 
                 "FROM T_RES_REDUNDANCY WHERE SUBSYSTEM_ID = "+ 
                  Integer.toString(systemId)+ 
                 ") SELECT PORTKEY, REDUNDANCY_ID FROM TMP WHERE PORTKEY IN ";
    
    
    // Generate in clause contents
    String inKeys = "(" + keys.stream()
            .map(k -> "'"+k.replace("'", "''")+"'") // Wrap in quotes
            .collect(Collectors.joining(",")) +
            ")";
    
    try ( DBPreparedStatement ps = conn.prepareStatement((sql+inKeys)); 
          DBResultSet rs = ps.executeQuery(); ) {
      while (rs.next()) {
        ids.put(rs.getString(1), rs.getInt(2));
      }
    }
    
    return ids;
  } 
  

  /*
   * Helper for retrieveIdsFromComponentNaturalKeys(). Retrieves the storage
   * pool component IDs for a given list of natural keys
   */
  Map<String,Integer> getStoragePoolIdsForNKeys(List<String> keys,
                                                int systemId,
                                                DBConnection conn)
      throws SQLException {
    
    // Prefixes '10:' to INSTANCE_ID and maps each matching key to its POOL_ID within the
    // subsystem; unmatched keys are absent from the result.
    Map<String,Integer> ids = new HashMap<String,Integer>();
    
    StringBuilder poolKey = new StringBuilder(
        Short.toString((short) 10)+":");
    
    poolKey.insert(0, "'").append("'")
           .append(" CONCAT INSTANCE_ID AS POOLKEY"); 

    
    String sql = "WITH TMP AS (SELECT "+poolKey.toString()+", POOL_ID "+
                 "FROM T_RES_STORAGE_POOL WHERE SUBSYSTEM_ID = "+ 
                  Integer.toString(systemId)+ 
                 ") SELECT POOLKEY, POOL_ID FROM TMP WHERE POOLKEY IN ";
    
    // Generate in clause contents
    String inKeys = "(" + keys.stream()
            .map(k -> "'"+k.replace("'", "''")+"'") // Wrap in quotes
            .collect(Collectors.joining(",")) +
            ")";
    
    try ( DBPreparedStatement ps = conn.prepareStatement((sql+inKeys)); 
          DBResultSet rs = ps.executeQuery(); ) {
      while (rs.next()) {
        ids.put(rs.getString(1), rs.getInt(2));
      }
    }
    
    return ids;
  } 
  
  
  /*
   * Helper for retrieveIdsFromComponentNaturalKeys(). Retrieves the rank
   * component IDs for a given list of natural keys
   */
  Map<String,Integer> getRankIdsForNKeys(List<String> keys,
                                         int systemId,
                                         DBConnection conn)
      throws SQLException {
    // Prefixes '56:' to RANK_ID and maps each matching key to the STORAGE_EXTENT_ID of the extent
    // row that carries it.
    Map<String,Integer> ids = new HashMap<String,Integer>();

    StringBuilder rankKey = new StringBuilder(
        Short.toString((short) 56)+":");
    
    rankKey.insert(0, "'").append("'")
           .append(" CONCAT RANK_ID AS RANKKEY");
    
    String sql = "WITH TMP AS (SELECT "+rankKey.toString()+
                 ", STORAGE_EXTENT_ID FROM T_RES_STORAGE_EXTENT "+
                 "WHERE SUBSYSTEM_ID = "+
                 Integer.toString(systemId)+
                 ") SELECT RANKKEY, STORAGE_EXTENT_ID FROM TMP "+
                 "WHERE RANKKEY IN ";
    
    String inKeys = "(" + 
            keys.stream()
            .map(k -> "'"+k.replace("'", "''")+"'")
            .collect(Collectors.joining(",")) +
            ")";
    
    try ( DBPreparedStatement ps = conn.prepareStatement((sql+inKeys)); 
          DBResultSet rs = ps.executeQuery(); ) {
      while (rs.next()) {
        ids.put(rs.getString(1), rs.getInt(2));
      }
    }
    
    return ids;
  }

  /*
   * Helper for retrieveIdsFromComponentNaturalKeys(). Retrieves disk group
   * component IDs for a given list of natural keys
   */
  Map<String,Integer> getArrayIdsForNKeys(List<String> keys,
                                          int systemId,
                                          DBConnection conn)
      throws SQLException {
    // Prefixes '15:' to ARRAY and maps each matching key to its DISK_GROUP_ID within systemId.
    Map<String,Integer> ids = new HashMap<String,Integer>();
    
    StringBuilder arrayKey = new StringBuilder(
        Short.toString((short) 15)+":");
    
    arrayKey.insert(0, "'").append("'")
            .append(" CONCAT ARRAY AS ARRAYKEY");
    
    String sql = "WITH TMP AS (SELECT "+arrayKey.toString()+
                 ", DISK_GROUP_ID FROM T_RES_DISK_GROUP "+ 
                 "WHERE SUBSYSTEM_ID = "+
                  Integer.toString(systemId)+
                 ") SELECT ARRAYKEY, DISK_GROUP_ID FROM TMP "+ 
                 "WHERE ARRAYKEY IN ";
   
    
    String inKeys = "(" + 
            keys.stream()
            .map(k -> "'"+k.replace("'", "''")+"'")
            .collect(Collectors.joining(",")) +
            ")";
    
    try (
        DBPreparedStatement ps = conn.prepareStatement((sql+inKeys));
        DBResultSet rs = ps.executeQuery()) {     
      while (rs.next()) {
        ids.put(rs.getString(1), rs.getInt(2));
      }
    }
    return ids;
  }
  
  /*
   * Helper for retrieveIdsFromComponentNaturalKeys(). Retrieves volume
   * component IDs for a given list of natural keys
   */
  Map<String,Integer> getVolIdsForNKeys(List<String> keys,
                                        int systemId,
                                        DBConnection conn)
      throws SQLException {
    // Prefixes '14:' to COALESCE(VOLUME_ID,NAME), the same fallback used by VOLUME_NATKEY_QUERY,
    // and maps each match to its SVID.
    Map<String,Integer> ids = new HashMap<String,Integer>();
    
    StringBuilder volKey = new StringBuilder(
        Short.toString((short) 14)+":");
    
    volKey.insert(0, "'").append("'")
          .append(" CONCAT COALESCE(VOLUME_ID,NAME) AS VOLKEY ");
    
    String sql = "WITH TMP AS (SELECT "+volKey.toString()+", SVID "+
                 "FROM T_RES_STORAGE_VOLUME WHERE SUBSYSTEM_ID = "+
                 Integer.toString(systemId)+
                 ") SELECT VOLKEY, SVID FROM TMP WHERE VOLKEY IN ";
    
    // Generate in clause contents
    String inKeys = "(" + keys.stream()
            .map(k -> "'"+k.replace("'", "''")+"'") // Wrap in quotes
            .collect(Collectors.joining(",")) +
            ")";
    
    try ( DBPreparedStatement ps = 
              conn.prepareStatement((sql+inKeys)); 
          DBResultSet rs = ps.executeQuery() ) {
      while (rs.next()) {
        ids.put(rs.getString(1), rs.getInt(2));
      }
    }
    
    return ids;
  }
  
  /*
   * Helper for retrieveIdsFromComponentNaturalKeys(). Retrieves the host
   * connection component IDs for a given list of natural keys 
   */
  Map<String,Integer> getHostConnIdsForNKeys(List<String> keys,
                                                   int systemId,
                                                   DBConnection conn)
      throws SQLException {
    
    // Unlike the other lookups, this one filters on the raw HOST_ELEMENT_NAME, so each input key
    // has its first three characters removed; for example, "20:hostA" becomes 'hostA'. A key
    // shorter than three characters throws StringIndexOutOfBoundsException. The selected column
    // '20:' CONCAT HOST_ELEMENT_NAME puts the prefix back, so "20:hostA" comes back under
    // "20:hostA".
    Map<String,Integer> ids = new HashMap<String,Integer>();
    
    String                 ssId = Integer.toString(systemId);
    StringBuilder          hostConnKey = new StringBuilder(
        Short.toString((short) 20)+":");
    
    hostConnKey.insert(0, "'").append("'")
               .append(" CONCAT HOST_ELEMENT_NAME");
    
    // IN clause contents - strip the type prefix from each key
    String inKeys = keys.stream()
            .map(k -> "'"+k.substring(3).replace("'", "''")+"'") 
            .collect(Collectors.joining(",")); 
    
    StringBuilder          sql = new StringBuilder();
    sql.append("SELECT ").append(hostConnKey)
       .append(", MIN(MASKING_INFO_ID) FROM T_RES_MASKING_INFO ");
    sql.append(" WHERE SUBSYSTEM_ID = ").append(ssId)
       .append(" AND HOST_ELEMENT_NAME IN (").append(inKeys).append(")"); 
    // Only masking entries referenced from T_RES_STORAGE_VOLMAP are considered.
    sql.append(" AND MASKING_INFO_ID IN (SELECT DISTINCT ") 
       .append("MASKING_INFO_ID FROM T_RES_STORAGE_VOLMAP)"); 
    // Grouping by name with MIN yields one row per host element name, carrying its smallest
    // MASKING_INFO_ID, even when several entries share that name.
    sql.append(" GROUP BY HOST_ELEMENT_NAME");
    
    try (
        DBPreparedStatement ps = conn.prepareStatement(sql.toString());
        DBResultSet rs = ps.executeQuery()) {
      while (rs.next()) {
        ids.put(rs.getString(1), rs.getInt(2));
      }
    }  
    
    return ids;
  }
  
  
  /**
   * The reverse of retrieveComponentsNaturalKeys: maps natural keys to component IDs within
   * systemId. Null or empty input and unknown types return an empty map instead of null, and keys
   * with no match are simply absent. SQLException from the helpers propagates.
   */
  @Override
  public Map<String,Integer> retrieveIdsFromComponentNaturalKeys(short compType,
                                                      List<String> naturalKeys,
                                                      int systemId, 
                                                      DBConnection conn)
                    throws SQLException {
    
    Map<String,Integer> ids = new HashMap<String,Integer>();
    
    // Returning early also keeps the helpers from generating an empty "IN ()" list.
    if ((naturalKeys == null) || naturalKeys.isEmpty()) {
      return ids; // Early return on null or empty
    }
    
    switch (compType) {
      case 1:
        return getCompSubsystemIdsForNKeys(naturalKeys, systemId, conn);  
        
      case 14:
         return getVolIdsForNKeys(naturalKeys, systemId, conn); 
         
      case 22:
         return getPortIdsForNKeys(naturalKeys, systemId, conn); 
         
      case 54:
         return getControllerIdsForNKeys(naturalKeys, systemId, conn); 
         
      case 10:
         return getStoragePoolIdsForNKeys(naturalKeys, systemId, conn); 
         
      case 56: 
         return getRankIdsForNKeys(naturalKeys, systemId, conn);
         
      case 15:
         return getArrayIdsForNKeys(naturalKeys, systemId, conn); 
         
      case 20:
         return getHostConnIdsForNKeys(naturalKeys, systemId, conn); 
      
      default:
        return ids;
      }
    }
}
