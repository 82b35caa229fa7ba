package com.ibm.tpc.resources.configlookup;

import com.ibm.srm.utils.api.constants.ComponentConstants;
import com.ibm.srm.utils.api.constants.PropertyConstants;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.naturalkeys.XIVNaturalKeyBuilder;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResMaskingInfoTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * This class handles the property retrieval for XIV storage subsystem.
 *
 */

public class XIVPropertyRetriever extends PropertyRetriever implements ComponentConstants, PropertyConstants {

    private static final XIVNaturalKeyBuilder nkBuilder = new XIVNaturalKeyBuilder();

    /**
     * This query is left open after "WHERE SS.SUBSYSTEM_ID" so callers can append either "= ?" or
     * an IN list. The inner join with DETECTABLE = 1 means a subsystem with no detectable pools
     * returns no row at all.
     */
    private static final String SUBSYSTEM_NATKEY_QUERY = "SELECT SS.SUBSYSTEM_ID, SS.NAME,  SUM(CAST(SP.TOTAL_MANAGED_SPACE AS DOUBLE)) AS POOL_CAPACITY FROM " +
            TResStorageSubsystemTable.getTablename() + " SS INNER JOIN " + TResStoragePoolTable.getTablename() + " SP ON SS.SUBSYSTEM_ID" +
            " =  SP.SUBSYSTEM_ID AND SP.DETECTABLE = 1  WHERE SS.SUBSYSTEM_ID";

    private static final String SUBSYSTEM_NATKEY_GROUPBY = " GROUP BY SS.SUBSYSTEM_ID, SS.NAME";

    /**
     * An empty ELEMENT_NAME is turned into NULL so that COALESCE falls back to DISPLAY_NAME for
     * both null and empty names.
     */
    private static final String VOLUME_NATKEY_QUERY = "SELECT SVID,  COALESCE((CASE WHEN LENGTH(ELEMENT_NAME) > 0 THEN ELEMENT_NAME ELSE NULL END), DISPLAY_NAME" +
            ") AS NAME " + " FROM " + TResStorageVolumeTable.getTablename() + " WHERE SVID";

    /**
     * The name is cut after the second ':' when one exists. Otherwise the whole name is used.
     */
    private static final String MODULE_NATKEY_QUERY = "SELECT REDUNDANCY_ID,  CASE WHEN LOCATE_IN_STRING(NAME,':',1,2) = 0 " +
            "THEN NAME ELSE SUBSTR(NAME, LOCATE_IN_STRING(NAME,':',1,2) +1) END " +
            "AS NAME FROM " + TResRedundancyTable.getTablename() + " WHERE REDUNDANCY_ID";

    private static final String POOL_NATKEY_QUERY = "SELECT POOL_ID, INSTANCE_ID, CAPACITY FROM " + TResStoragePoolTable.getTablename() +
            " WHERE POOL_ID";

    private static final String HOST_CONN_NATKEY_QUERY = "SELECT MASKING_INFO_ID, HOST_ELEMENT_NAME FROM " + TResMaskingInfoTable.getTablename() +
            " WHERE MASKING_INFO_ID";

    private static final String PORT_NATKEY_QUERY = "SELECT PORT_ID, DISPLAY_NAME"
            + ", PORT_SPEED" +
            " FROM " + TResPortTable.getTablename() + " WHERE PORT_ID";

    private static final String IN_CLAUSE = " IN (?)"; 

    /**
     * This map goes from component type to the base query, and each query ends with its id column
     * so that an IN clause can be appended. Types missing from the map make the lookups return
     * null.
     */
    protected static final Map<Short, String> compQueryMap = new HashMap<>();
    static {
        compQueryMap.put(Short.valueOf((short) 1), SUBSYSTEM_NATKEY_QUERY);
        compQueryMap.put(Short.valueOf((short) 14), VOLUME_NATKEY_QUERY);
        compQueryMap.put(Short.valueOf((short) 9), MODULE_NATKEY_QUERY);
        compQueryMap.put(Short.valueOf((short) 10), POOL_NATKEY_QUERY);
        compQueryMap.put(Short.valueOf((short) 20), HOST_CONN_NATKEY_QUERY);
        compQueryMap.put(Short.valueOf((short) 22), PORT_NATKEY_QUERY);
    }

    @Override
    public String retrieveComponentNaturalKeyAndAttributes(Map<String, PropertyValue> attributeMap, short compType, int componentID, DBConnection conn) {
        String sql = compQueryMap.get(Short.valueOf(compType));
        if (sql == null)
            return null;

        // The IN clause has a single placeholder, so exactly one componentID is bound. The GROUP
        // BY for the subsystem query must come after it.
        sql += IN_CLAUSE;
        if (compType == 1)
            sql += SUBSYSTEM_NATKEY_GROUPBY;

        try (DBPreparedStatement selectStmt = conn.prepareStatement(sql)) {
            selectStmt.setInt(1, componentID);
            try (DBResultSet rs = selectStmt.executeQuery()) {
                // Only the first row is used. If there is no row, or the component type has no
                // handler, the method returns null.
                if (rs.next()) {
                    switch (compType) {
                    case 1:
                        return getSubsystemNaturalKey(attributeMap, rs);
                    case 14:
                        return getVolumeNaturalKey(attributeMap, rs);
                    case 9:
                        return getModuleNaturalKey(attributeMap, rs);
                    case 10:
                        return getPoolNaturalKey(attributeMap, rs);
                    case 20:
                        return getHostConnNaturalKey(attributeMap, rs);
                    case 22:
                        return getPortNaturalKey(attributeMap, rs);
                    default:
                        break;
                    }
                }
            } 
        }
        catch (SQLException sqle) {
            // SQL errors are printed and swallowed, and the caller receives null just as it would
            // when nothing is found.
            sqle.printStackTrace();
        }
        return null;
    }

    /**
     * Retrieves and returns the natural key for the specified component type
     * based on the given attributes (property keys and values)
     */
    @Override
    public String retrieveComponentNaturalKeyAndAttributes(Map<String, PropertyValue> attributeMap, short compType, Map<String, Object> properties) {
        switch (compType) {
        case 1:
            return getSubsystemNaturalKey(attributeMap, properties);
        case 14:
            return getVolumeNaturalKey(attributeMap, properties);
        case 9:
            return getModuleNaturalKey(attributeMap, properties);
        case 10:
            return getPoolNaturalKey(attributeMap, properties);
        case 20:
            return getHostConnNaturalKey(attributeMap, properties);
        case 22:
            return getPortNaturalKey(attributeMap, properties);
        }
        return null;
    }

    /**
     * Retrieves the natural key for storage subsystem based on the current row of the given result set
     */
    private String getSubsystemNaturalKey(Map<String, PropertyValue> attributeMap, DBResultSet rs) {
        Map<String, Object> properties = new HashMap<>();
        try {
            properties.put("NAME", rs.getString(2));
            // "cap_bytes" holds the summed pool capacity. getDouble returns 0 for SQL NULL, so
            // that value is never copied to the attribute map.
            properties.put("cap_bytes", rs.getDouble(3));
        }
        catch (SQLException sqle) {
            sqle.printStackTrace();
        }

        return getSubsystemNaturalKey(attributeMap, properties);
    }

    /**
     * Retrieves the natural key for storage subsystem based on the specified property keys and values
     */
    private String getSubsystemNaturalKey(Map<String, PropertyValue> attributeMap, Map<String, Object> properties) {
        String name = null;
        double vgCapacity = -1;
        for (String prop : properties.keySet()) {
            switch (prop) {
                case "NAME":
                    name = (String)properties.get(prop);
                    break;
                case "cap_bytes":
                    if (properties.get(prop) != null)
                        vgCapacity =((Number)properties.get(prop)).doubleValue();

                    break;
                default:
                    break;
            }
        }

        // Capacity is published only when it is positive and a map was supplied. Batch callers
        // pass null to get the key alone.
        if (vgCapacity > 0 && attributeMap != null) {
            attributeMap.put("cap_bytes", PropertyValue.newBuilder().setDoubleValue(vgCapacity).build());
        }

        return name != null ? nkBuilder.getTopLevelSystemNaturalKey(name) : null;
    }


    /**
     * Retrieves the natural key for storage volume based on the current row of the given result set
     */
    private String getVolumeNaturalKey(Map<String, PropertyValue> attributeMap, DBResultSet rs) {
        Map<String, Object> properties = new HashMap<>();
        try {
            properties.put("NAME", rs.getString(2));
        }
        catch (SQLException e) {
            e.printStackTrace();
        }

        return getVolumeNaturalKey(attributeMap, properties);
    }

    /**
     * Retrieves the natural key for storage volume based on the specified property keys and values
     */
    private String getVolumeNaturalKey(Map<String, PropertyValue> attributeMap, Map<String, Object> properties) {
        String name = null;
        for (String prop : properties.keySet()) {
            switch (prop) {
                case "NAME":
                    name = (String)properties.get(prop);
                    break;
                default:
                    break;
            }
        }

        return name != null ? nkBuilder.getVolumeNaturalKey(name) : null;
    }


    /**
     * Retrieves the natural key for module based on the current row of the given result set
     */
    private String getModuleNaturalKey(Map<String, PropertyValue> attributeMap, DBResultSet rs) {
        Map<String, Object> properties = new HashMap<>();
        try {
            properties.put("NAME", rs.getString(2));
        }
        catch (SQLException e) {
            e.printStackTrace();
        }

        return getModuleNaturalKey(attributeMap, properties);
    }

    /**
     * Retrieves the natural key for module based on the specified property keys and values
     */
    private String getModuleNaturalKey(Map<String, PropertyValue> attributeMap, Map<String, Object> properties) {
        String name = null;
        for (String prop : properties.keySet()) {
            switch (prop) {
                case "NAME":
                    name = (String)properties.get(prop);
                    break;
                default:
                    break;
            }
        }

        return name != null ? nkBuilder.getModuleNaturalKey(name) : null;
    }


    /**
     * Retrieves the natural key for storage pool based on the current row of the given result set
     */
    private String getPoolNaturalKey(Map<String, PropertyValue> attributeMap, DBResultSet rs) {
        Map<String, Object> properties = new HashMap<>();
        try {
            properties.put("INSTANCE_ID", rs.getString(2));
            properties.put("CAPACITY", rs.getDouble(3));
        }
        catch (SQLException e) {
            e.printStackTrace();
        }

        return getPoolNaturalKey(attributeMap, properties);
    }

    /**
     * Retrieves the natural key for storage pool based on the specified property keys and values
     */
    private String getPoolNaturalKey(Map<String, PropertyValue> attributeMap, Map<String, Object> properties) {
        String instanceID = null;
        double capacity = -1.0d;
        for (String prop : properties.keySet()) {
            switch (prop) {
                case "INSTANCE_ID":
                    instanceID = (String)properties.get(prop);
                    break;
                case "CAPACITY":
                    if (properties.get(prop) != null)
                        capacity = ((Number)properties.get(prop)).doubleValue();

                    // Unlike the subsystem capacity, a pool capacity of 0 is still published,
                    // because the test here is >= 0.
                    if (attributeMap != null && capacity >= 0)
                        attributeMap.put("cap_bytes", PropertyValue.newBuilder().setDoubleValue(capacity).build());

                    break;
                default:
                    break;
            }
        }

        return instanceID != null ? nkBuilder.getPoolNaturalKey(instanceID) : null;
    }

    /**
     * Retrieves the natural key for host connection based on the current row of the given result set
     */
    private String getHostConnNaturalKey(Map<String, PropertyValue> attributeMap, DBResultSet rs) {
        Map<String, Object> properties = new HashMap<>();
        try {
            properties.put("HOST_ELEMENT_NAME", rs.getString(2));
        }
        catch (SQLException e) {
            e.printStackTrace();
        }

        return getHostConnNaturalKey(attributeMap, properties);
    }

    /**
     * Retrieves the natural key for host connection based on the specified property keys and values
     */
    private String getHostConnNaturalKey(Map<String, PropertyValue> attributeMap, Map<String, Object> properties) {
        String hostElementName = null;
        for (String prop : properties.keySet()) {
            switch (prop) {
            case "HOST_ELEMENT_NAME":
                hostElementName = (String)properties.get(prop);
                break;
            default:
                break;
            }
        }

        return hostElementName != null ? nkBuilder.getHostConnectionKey(hostElementName) : null;
    }

    /**
     * Retrieves the natural key for port based on the current row of the given result set
     */
    private String getPortNaturalKey(Map<String, PropertyValue> attributeMap, DBResultSet rs) {
        Map<String, Object> properties = new HashMap<>();
        try {
            properties.put("DISPLAY_NAME", rs.getString(2));
            properties.put("PORT_SPEED", rs.getLong(3));
        }
        catch (SQLException e) {
            e.printStackTrace();
        }

        return getPortNaturalKey(attributeMap, properties);
    }

    /**
     * Retrieves the natural key for port based on the specified property keys and values
     */
    private String getPortNaturalKey(Map<String, PropertyValue> attributeMap, Map<String, Object> properties) {
        String name = null;
        for (String prop : properties.keySet()) {
            switch (prop) {
            case "DISPLAY_NAME":
                name = (String)properties.get(prop);
                break;
            case "PORT_SPEED":
                long portSpeed = 0l;
                if (properties.get(prop) != null)
                    portSpeed = ((Long)properties.get(prop)).longValue();

                // The speed is copied only when it is positive, so 0 or a missing value leaves
                // "speed_gbps" unset.
                if (portSpeed > 0 && attributeMap != null)
                    attributeMap.put("speed_gbps", PropertyValue.newBuilder().setLongValue(portSpeed).build());

                break;
            default:
                break;
            }
        }

        return	name != null ? nkBuilder.getPortNaturalKey(name) : null;
    }

    /**
     * Retrieves and returns the natural key for storage subsystem based on its id (SUBSYSTEM_ID)
     */
    @Override
    public String retrieveSubsystemNaturalKeyAndAttributes(Map<String, PropertyValue> attributeMap, int systemID, DBConnection conn) {
        String serialNumber = null;
        double vgCapacity = -1.0d;
        DBResultSet rs = null;
        // This is the same query as the component lookup, but with an equality test on a single
        // system id.
        String sql = SUBSYSTEM_NATKEY_QUERY + " = ?" + SUBSYSTEM_NATKEY_GROUPBY;
        try (DBPreparedStatement selectStmt = conn.prepareStatement(sql)) {
            selectStmt.setInt(1, systemID);
            // This result set is not closed by the try-with-resources. Only the statement is.
            rs = selectStmt.executeQuery();
            if (rs.next()) {
                serialNumber = rs.getString(2);
                vgCapacity = rs.getDouble(3);
            }
        }
        catch (SQLException sqle) {
            sqle.printStackTrace();
        }

        // Capacity stays -1 when there is no row or the query fails, so nothing is published in
        // that case.
        if (vgCapacity > 0 && attributeMap != null) {
            attributeMap.put("cap_bytes", PropertyValue.newBuilder().setDoubleValue(vgCapacity).build());
        }

        return serialNumber != null ? nkBuilder.getTopLevelSystemNaturalKey(serialNumber) : null;
    }

    /**
     * Retrieves the natural keys for specified component id list
     */
    @Override
    public Map<Integer, String> retrieveComponentsNaturalKeys(short compType, List<Integer> componentIDs, DBConnection conn) throws SQLException {

        Map<Integer, String> compId2NKey = new HashMap<> ();
        String query = compQueryMap.get(Short.valueOf(compType));
        if (query == null)
            return null;

        // One "?" placeholder is created per id. An empty list yields "IN ()", which SQL does not
        // accept, so callers must pass at least one id.
        String parms = componentIDs.stream().map(id -> "?").collect(Collectors.joining(","));
        StringBuilder sql = new StringBuilder(query);
        sql.append(" IN (").append(parms).append(")");
        // The subsystem query aggregates pool capacity with SUM, so it needs GROUP BY after the IN
        // list. Appending it before the IN clause would produce invalid SQL.
        if (compType == 1)
            sql.append(SUBSYSTEM_NATKEY_GROUPBY);

        try (DBPreparedStatement selectStmt = conn.prepareStatement(sql.toString())) {
            int i = 1;
            for (Integer id : componentIDs) {
                selectStmt.setInt(i++, id.intValue());
            }

            try (DBResultSet rs = selectStmt.executeQuery()) {
                while (rs.next()) {
                    switch (compType) {
                    case 1:
                        // Column 1 holds the component id. If ids repeat in the result, later rows
                        // overwrite earlier ones.
                        compId2NKey.put(rs.getInt(1), getSubsystemNaturalKey(null, rs));
                        break;
                    case 14:
                        compId2NKey.put(rs.getInt(1), getVolumeNaturalKey(null, rs));
                        break;
                    case 9:
                        compId2NKey.put(rs.getInt(1), getModuleNaturalKey(null, rs));
                        break;
                    case 10:
                        compId2NKey.put(rs.getInt(1), getPoolNaturalKey(null, rs));
                        break;
                    case 20:
                        compId2NKey.put(rs.getInt(1), getHostConnNaturalKey(null, rs));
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

        return compId2NKey;
    }

    /**
     * Returns the given value as a quoted SQL string literal with embedded quotes escaped
     */
    private static String sqlLiteral(String value) {
        // Doubling single quotes keeps a key inside its literal, so "a'b" becomes 'a''b'. A null
        // value becomes the literal 'null' because of String.valueOf.
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    Map<String, Integer> getCompSubsystemIdsForNKeys(List<String> keys, int systemId, DBConnection conn)
            throws SQLException {
        // get the storage subsystem ids for matching natural keys if there are any
        // compute the natural key in the database within a WITH common table expression and return only the ID for those we are interested in
        Map<String, Integer> ids = new HashMap<String, Integer>();

        // The subsystem key is "1:" plus the builder's device type plus ":" plus NAME. It must
        // match what getTopLevelSystemNaturalKey produces, or lookups by natural key find nothing.
        StringBuilder systemKey = new StringBuilder(Short.toString((short) 1)+":"+Short.toString(nkBuilder.getDevType())+":");
        systemKey.insert(0,"'").append("'").append(" CONCAT NAME AS SUBKEY ");
        // The system id is appended as a decimal integer, and each natural key becomes a quoted
        // literal through sqlLiteral. Only rows whose computed SUBKEY equals one of the given keys
        // are returned, keyed by that computed string.
        String sql = "WITH TMP AS (SELECT "+systemKey.toString()+",SUBSYSTEM_ID FROM T_RES_STORAGE_SUBSYSTEM WHERE SUBSYSTEM_ID = "+Integer.toString(systemId)+") SELECT SUBKEY, SUBSYSTEM_ID FROM TMP WHERE SUBKEY IN ";
        String inKeys = "(" + keys.stream().map(k -> sqlLiteral(k)).collect(Collectors.joining(",")) + ")";
        try (DBPreparedStatement ps = conn.prepareStatement(sql+inKeys);
                DBResultSet rs = ps.executeQuery();) {
            while (rs.next()) {
                ids.put(rs.getString(1), rs.getInt(2));
            }
            return ids;
        }
    }

    Map<String, Integer> getVolIdsForNKeys(List<String> keys, int systemId, DBConnection conn) throws SQLException {
        // get the volume ids for matching natural keys if there are any
        // compute the natural key in the database within a WITH common table expression and return only the ID for those we are interested in
        Map<String, Integer> ids = new HashMap<String, Integer>();

        // The volume key is "14:" plus the same ELEMENT_NAME/DISPLAY_NAME fallback used in
        // VOLUME_NATKEY_QUERY. The two expressions have to stay in step so that keys built by
        // getVolumeNaturalKey can be found again here.
        StringBuilder volKey = new StringBuilder(Short.toString((short) 14)+":");
        volKey.insert(0,"'").append("'")
        .append(" CONCAT COALESCE((CASE WHEN LENGTH(ELEMENT_NAME ) > 0 THEN ELEMENT_NAME ELSE NULL END),DISPLAY_NAME) AS VOLKEY ");
        String sql = "WITH TMP AS (SELECT "+volKey.toString()+", SVID FROM T_RES_STORAGE_VOLUME WHERE SUBSYSTEM_ID = "+Integer.toString(systemId)+") SELECT VOLKEY, SVID FROM TMP WHERE VOLKEY IN ";
        String inKeys = "(" + keys.stream().map(k -> sqlLiteral(k)).collect(Collectors.joining(",")) + ")";
        try (DBPreparedStatement ps = conn.prepareStatement(sql+inKeys);
                DBResultSet rs = ps.executeQuery();) {
            while (rs.next()) {
                ids.put(rs.getString(1), rs.getInt(2));
            }
            return ids;
        }
    }

    Map<String, Integer> getModuleIdsForNKeys(List<String> keys, int systemId, DBConnection conn) throws SQLException {
        // get the module ids for matching natural keys if there are any
        // compute the natural key in the database within a WITH common table expression and return only the ID for those we are interested in
        Map<String, Integer> ids = new HashMap<String, Integer>();

        // The module key is "9:" plus the same name trimming used in MODULE_NATKEY_QUERY, which
        // keeps the text after the second ':'. For example, NAME "a:b:c" gives the key "9:c".
        StringBuilder modKey = new StringBuilder(Short.toString((short) 9)+":");
        modKey.insert(0,"'").append("'")
        .append(" CONCAT CASE WHEN LOCATE_IN_STRING(NAME")
        .append(",':',1,2) = 0")
        .append(" THEN NAME")
        .append(" ELSE SUBSTR(NAME")
        .append(", LOCATE_IN_STRING(NAME")
        .append(",':',1,2) +1) END AS MODKEY ");
        String sql = "WITH TMP AS (SELECT "+modKey.toString()+", REDUNDANCY_ID FROM T_RES_REDUNDANCY WHERE SUBSYSTEM_ID = "+Integer.toString(systemId)+") SELECT MODKEY, REDUNDANCY_ID FROM TMP WHERE MODKEY IN ";
        String inKeys = "(" + keys.stream().map(k -> sqlLiteral(k)).collect(Collectors.joining(",")) + ")";
        try (DBPreparedStatement ps = conn.prepareStatement(sql+inKeys);
                DBResultSet rs = ps.executeQuery();) {
            while (rs.next()) {
                ids.put(rs.getString(1), rs.getInt(2));
            }
            return ids;
        }
    }

    Map<String, Integer> getStoragePoolIdsForNKeys(List<String> keys, int systemId, DBConnection conn) throws SQLException {
        // get the storage pool ids for matching natural keys if there are any
        // compute the natural key in the database within a WITH common table expression and return only the ID for those we are interested in
        Map<String, Integer> ids = new HashMap<String, Integer>();

        // The pool key is "10:" plus INSTANCE_ID, matching what getPoolNaturalKey builds from
        // INSTANCE_ID.
        StringBuilder poolKey = new StringBuilder(Short.toString((short) 10)+":");
        poolKey.insert(0,"'").append("'")
        .append(" CONCAT INSTANCE_ID")
        .append(" AS POOLKEY");
        String sql = "WITH TMP AS (SELECT "+poolKey.toString()+", POOL_ID FROM T_RES_STORAGE_POOL WHERE SUBSYSTEM_ID = "+Integer.toString(systemId)+") SELECT POOLKEY, POOL_ID FROM TMP WHERE POOLKEY IN ";
        String inKeys = "(" + keys.stream().map(k -> sqlLiteral(k)).collect(Collectors.joining(",")) + ")";
        try (DBPreparedStatement ps = conn.prepareStatement(sql+inKeys);
                DBResultSet rs = ps.executeQuery();) {
            while (rs.next()) {
                ids.put(rs.getString(1), rs.getInt(2));
            }
            return ids;
        }
    }

    Map<String, Integer> getHostConnIdsForNKeys(List<String> keys, int systemId, DBConnection conn) throws SQLException {
        // one masking info per host element name of the given system, restricted to masking infos that have volume mappings
        String ssId = Integer.toString(systemId);
        Map<String, Integer> ids = new HashMap<String, Integer>();
        StringBuilder hostConnKey = new StringBuilder(Short.toString((short) 20)+":");
        hostConnKey.insert(0,"'").append("'")
        .append(" CONCAT HOST_ELEMENT_NAME");
        // Each key loses its first three characters before matching, because this query compares
        // bare HOST_ELEMENT_NAME values rather than a computed key. The SELECT still returns the
        // full prefixed key, so the result map is keyed like the input. For example, "20:hostA" is
        // matched against HOST_ELEMENT_NAME 'hostA'. A key shorter than three characters throws
        // StringIndexOutOfBoundsException.
        String inKeys = keys.stream().map(k -> sqlLiteral(k.substring(3))).collect(Collectors.joining(","));
        StringBuilder sql = new StringBuilder();
        // MIN(MASKING_INFO_ID) with GROUP BY HOST_ELEMENT_NAME keeps exactly one id per host name,
        // and that id is always the lowest one among the masking infos that have volume mappings.
        sql.append("SELECT ").append(hostConnKey)
        .append(", MIN(MASKING_INFO_ID)")
        .append(" FROM T_RES_MASKING_INFO ");
        sql.append(" WHERE SUBSYSTEM_ID = ").append(ssId)
        .append(" AND HOST_ELEMENT_NAME IN ").append("(").append(inKeys).append(")");
        sql.append(" AND MASKING_INFO_ID IN ").append("(").append("SELECT DISTINCT MASKING_INFO_ID")
        .append(" FROM T_RES_STORAGE_VOLMAP").append(")");
        sql.append(" GROUP BY HOST_ELEMENT_NAME");

        try (DBPreparedStatement ps = conn.prepareStatement(sql.toString());
                DBResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                ids.put(rs.getString(1), rs.getInt(2));
            }
            return ids;
        }
    }

    Map<String, Integer> getPortIdsForNKeys(List<String> keys, int systemId, DBConnection conn) throws SQLException {
        // get the port ids for matching natural keys if there are any
        // compute the natural key in the database within a WITH common table expression and return only the ID for those we are interested in
        Map<String, Integer> ids = new HashMap<String, Integer>();

        // The port key is "22:" plus DISPLAY_NAME, matching what getPortNaturalKey builds.
        StringBuilder portKey = new StringBuilder(Short.toString((short) 22)+":");
        portKey.insert(0,"'").append("'").append(" CONCAT DISPLAY_NAME AS PORTKEY ");
        String sql = "WITH TMP AS (SELECT "+portKey.toString()+",PORT_ID FROM T_RES_PORT WHERE SUBSYSTEM_ID = "+Integer.toString(systemId)+") SELECT PORTKEY, PORT_ID FROM TMP WHERE PORTKEY IN ";
        String inKeys = "(" + keys.stream().map(k -> sqlLiteral(k)).collect(Collectors.joining(",")) + ")";
        try (DBPreparedStatement ps = conn.prepareStatement(sql+inKeys);
                DBResultSet rs = ps.executeQuery();) {
            while (rs.next()) {
                ids.put(rs.getString(1), rs.getInt(2));
            }
            return ids;
        }
    }

    @Override
    public Map<String, Integer> retrieveIdsFromComponentNaturalKeys(short compType, List<String> naturalKeys, int systemId, DBConnection conn) throws SQLException {

        Map<String, Integer> ids = new HashMap<> ();

        // A null or empty key list returns an empty map without querying, which avoids building an
        // empty IN list.
        if(naturalKeys == null || naturalKeys.isEmpty())
            return ids;

        switch (compType) {
        case 1:
            return getCompSubsystemIdsForNKeys(naturalKeys, systemId, conn);
        case 14:
            return getVolIdsForNKeys(naturalKeys, systemId, conn);
        case 9:
            return getModuleIdsForNKeys(naturalKeys, systemId, conn);
        case 10:
            return getStoragePoolIdsForNKeys(naturalKeys, systemId, conn);
        case 20:
            return getHostConnIdsForNKeys(naturalKeys, systemId, conn);
        case 22:
            return getPortIdsForNKeys(naturalKeys, systemId, conn);
        }

        // Unknown component types get an empty map here, while retrieveComponentsNaturalKeys
        // returns null for them.
        return ids;
    }
}
