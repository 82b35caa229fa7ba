/*
 * Converts numeric component IDs from the resource tables into natural-key strings, and natural
 * keys back into IDs, for the component type codes listed in compQueryMap. In the forward
 * direction, a type code selects a query fragment whose WHERE clause ends in the bare ID column,
 * and callers append an IN list or "= ?". Each row goes to a per-type getter that copies columns
 * into a property map and passes it to the matching map-based overload. That overload builds the
 * key through the shared nkBuilder and, when given an attribute map, adds extra attributes to it.
 * The reverse direction builds SQL per type that joins a type prefix to a column value within one
 * subsystem. Retrieval methods log SQL errors and return null or partial maps, while the ID
 * lookups let SQLException reach the caller.
 */
package com.ibm.tpc.resources.configlookup;

import com.ibm.srm.utils.api.constants.ComponentConstants;
import com.ibm.srm.utils.api.constants.PropertyConstants;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.naturalkeys.SVCNaturalKeyBuilder;
import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResIoGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResMaskingInfoTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResVdiskCopyTable;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Holds no instance state: the queries, the type-to-query map, the key builder and the tracer are
 * all static, so every instance shares them.
 */
public class SVCPropertyRetriever extends PropertyRetriever implements ComponentConstants, PropertyConstants {

    /**
     * Simple class name passed as the first argument of every traceLogger.error call in this
     * class.
     */
    private static final String CLASSNAME = SVCPropertyRetriever.class.getSimpleName();
    /**
     * One key builder shared by all instances; every non-null natural key returned here comes from
     * it, as do the PARENT_POOL_ID and PREFERRED_NODE attribute values.
     */
    private static final SVCNaturalKeyBuilder nkBuilder = new SVCNaturalKeyBuilder();
    /**
     * Tracer for the PERF_REPORT component. It is protected and not final, so code in the package
     * or a subclass can reassign it; every error path here logs through it.
     */
    protected static ITracer traceLogger = LogAndTraceManager.getComponentTracer(ComponentType.PERF_REPORT);

    // queries
    private static final String SUBSYSTEM_NATKEY_QUERY =
        "SELECT SUBSYSTEM_ID, SERIAL_NUMBER FROM " + TResStorageSubsystemTable.getTablename() + " WHERE " + "SUBSYSTEM_ID";

    /**
     * Like every query constant, this ends with the bare ID column so the caller can append " IN
     * (...)" or " = ?". Columns are read by position: 1 is the ID (used as the batch map key), 2
     * is NAME and 3 is PORT_SPEED.
     */
    private static final String PORT_NATKEY_QUERY =
        "SELECT PORT_ID, NAME, PORT_SPEED FROM " + TResPortTable.getTablename() + " WHERE " + "PORT_ID";

    /**
     * The compression flag comes from the copy row when VC.IS_PRIMARY is 0 and from the volume row
     * otherwise; the name falls back from VOLUME_ID to NAME. The node join compares
     * SV.PREFERRED_NODE with the part of RED.NAME after its first colon: "grp:n1" gives "n1", and
     * with no colon LOCATE returns 0, so SUBSTR keeps the whole name. PREFERRED_NODE is '' when no
     * node row matches. The filter is on VC.SVID, so the ID passed in is matched against the copy
     * table's SVID column.
     */
    private static final String VOLUME_NATKEY_QUERY =
        "SELECT VC.SVID"
        + ",  COALESCE(SV.VOLUME_ID, SV.NAME) AS NAME"
        + ",  CASE WHEN VC.IS_PRIMARY = 0 THEN VC.IS_COMPRESSED"
        + " ELSE SV.IS_COMPRESSED END AS IS_COMPRESSED"
        + ", COALESCE(RED.DISPLAY_NAME, '') AS PREFERRED_NODE"
        + " FROM " + TResStorageVolumeTable.getTablename() + " SV"
        + " LEFT OUTER JOIN " + TResVdiskCopyTable.getTablename() + " VC"
        + " ON VC.SVID = SV.SVID"
        + " AND VC.DETECTABLE = 1 "
        + " LEFT OUTER JOIN " + TResRedundancyTable.getTablename() + " RED"
        + " ON RED.IO_GROUP_ID = SV.IO_GROUP_ID"
        + " AND SV.PREFERRED_NODE"
        + " = SUBSTR(RED.NAME, LOCATE(':', RED.NAME) + 1)"
        + " AND RED.DETECTABLE = 1"
        + " WHERE VC.SVID";

    /**
     * A null COPY_ID reads as -1. The filter is on VC.VDISK_COPY_ID, so the IDs passed in are
     * copy-row IDs, and column 1 returns that same ID.
     */
    private static final String VCOPY_NATKEY_QUERY =
        "SELECT VC.VDISK_COPY_ID"
        + ",  COALESCE(SV.VOLUME_ID, SV.NAME) AS VOL_ID"
        + ",  COALESCE(VC.COPY_ID, -1) AS COPY_ID"
        + ",  VC.IS_PRIMARY"
        + "  FROM " + TResStorageVolumeTable.getTablename() + " SV"
        + " LEFT OUTER JOIN " + TResVdiskCopyTable.getTablename() + " VC"
        + " ON VC.SVID = SV.SVID"
        + " AND VC.DETECTABLE = 1 "
        + " WHERE VC.VDISK_COPY_ID";

    /**
     * Column 2 is the extent's DEVICE_ID. The ldisk query below also reads a DEVICE_ID at position
     * 2, but from another table, and hands it to a different key-builder method.
     */
    private static final String MDISK_NATKEY_QUERY =
        "SELECT STORAGE_EXTENT_ID, DEVICE_ID"
        + " FROM " + TResStorageExtentTable.getTablename() + " WHERE STORAGE_EXTENT_ID";

    /**
     * Column 2 is the physical volume's DEVICE_ID, which becomes the ldisk key.
     */
    private static final String LDISK_NATKEY_QUERY =
        "SELECT PHYSICAL_VOLUME_ID, DEVICE_ID"
        + " FROM " + TResPhysicalVolumeTable.getTablename() + " WHERE PHYSICAL_VOLUME_ID";

    /**
     * Column 2 drops everything up to and including the first ':' of INSTANCE_ID, so "abc:p7"
     * gives "p7" and "p7" stays "p7". Column 4 is the parent pool's instance ID, stripped the same
     * way. A correlated subquery finds it by joining this pool to its parent through
     * PARENT_POOL_ID, and it is null when there is no parent. Column 5 turns a null SITE_ID into
     * -1, which the map overload then ignores. getPoolIdsForNKeys repeats the same stripping.
     */
    private static final String POOL_NATKEY_QUERY =
        "SELECT POOL.POOL_ID"
        + ",  CASE WHEN LOCATE_IN_STRING(INSTANCE_ID, ':') = 0 THEN INSTANCE_ID ELSE SUBSTR(INSTANCE_ID, LOCATE_IN_STRING(INSTANCE_ID, ':') + 1) END"
        + ", CAPACITY, (SELECT CASE WHEN LOCATE_IN_STRING(PARENT_POOL.INSTANCE_ID, ':') = 0 THEN PARENT_POOL.INSTANCE_ID "
        + "       ELSE SUBSTR(PARENT_POOL.INSTANCE_ID, LOCATE_IN_STRING(PARENT_POOL.INSTANCE_ID, ':') + 1) END FROM " + TResStoragePoolTable.getTablename()
        + " PARENT_POOL  JOIN " + TResStoragePoolTable.getTablename()
        + " CHILD_POOL ON CHILD_POOL. PARENT_POOL_ID = PARENT_POOL. POOL_ID"
        + " WHERE POOL. POOL_ID =CHILD_POOL.POOL_ID"
        + ") AS PARENT_POOL_ID, CASE WHEN SITE_ID"
        + " IS NULL THEN -1 ELSE SITE_ID END"
        + " FROM " + TResStoragePoolTable.getTablename() + " POOL "
        + " WHERE POOL.POOL_ID";

    /**
     * DISPLAY_NAME feeds the node key. A null SITE_ID becomes -1, so no site_id attribute is added
     * for it.
     */
    private static final String NODE_NATKEY_QUERY =
        "SELECT REDUNDANCY_ID, DISPLAY_NAME"
        + ",  CASE WHEN SITE_ID IS NULL THEN -1 ELSE SITE_ID END"
        + " FROM " + TResRedundancyTable.getTablename()
        + " WHERE REDUNDANCY_ID";

    /**
     * Column 2 is GROUP_ID, read as a string for the key, while IO_GROUP_ID is the ID that is
     * filtered on.
     */
    private static final String IO_GROUP_NATKEY_QUERY =
        "SELECT IO_GROUP_ID, GROUP_ID"
        + " FROM " + TResIoGroupTable.getTablename()
        + " WHERE IO_GROUP_ID";

    /**
     * HOST_ELEMENT_NAME of the masking-info row feeds the host-connection key.
     */
    private static final String HOST_CONN_NATKEY_QUERY =
        "SELECT MASKING_INFO_ID, HOST_ELEMENT_NAME"
        + " FROM " + TResMaskingInfoTable.getTablename()
        + " WHERE MASKING_INFO_ID";

    //query string fragment
    private static final String IN_CLAUSE = " IN (?)";

    // map of component type to corresponding lookup query
    protected static final Map<Short, String> compQueryMap = new HashMap<>();
    static {
        // These keys must match the case labels in both dispatch switches and in
        // retrieveIdsFromComponentNaturalKeys. A code added here without a case makes the single
        // lookup return null and the batch lookup return an empty map. The map is filled once,
        // while the class initializes.
        compQueryMap.put((short) 1, SUBSYSTEM_NATKEY_QUERY);
        compQueryMap.put((short) 22, PORT_NATKEY_QUERY);
        compQueryMap.put((short) 14, VOLUME_NATKEY_QUERY);
        compQueryMap.put((short) 63, VCOPY_NATKEY_QUERY);
        compQueryMap.put((short) 17, MDISK_NATKEY_QUERY);
        compQueryMap.put((short) 16, LDISK_NATKEY_QUERY);
        compQueryMap.put((short) 10, POOL_NATKEY_QUERY);
        compQueryMap.put((short) 6, NODE_NATKEY_QUERY);
        compQueryMap.put((short) 4, IO_GROUP_NATKEY_QUERY);
        compQueryMap.put((short) 20, HOST_CONN_NATKEY_QUERY);
    }

    /**
     * Resolves one component. An unknown type returns null before the connection is used. IN with
     * one bound value acts as equality. Only the first row is read, so when the joins produce
     * several rows for one ID, the others are ignored, and which row comes first is not ordered.
     * The result is null when no row exists, when the type has no case, or after a logged
     * SQLException.
     */
    @Override
    public String retrieveComponentNaturalKeyAndAttributes(Map<String, PropertyValue> attributeMap, short compType, int componentID,
        DBConnection conn) {

        final String methodName = "retrieveComponentNaturalKeyAndAttributes";
        String sql = compQueryMap.get(compType);
        if (sql == null) {
            return null;
        }
        // Concatenation makes a new string, so the shared constant in compQueryMap is not changed.
        sql += IN_CLAUSE;

        // try-with-resources closes the statement and the result set even when a getter returns
        // from inside the switch below.
        try (DBPreparedStatement selectStmt = conn.prepareStatement(sql)){
           
            selectStmt.setInt(1, componentID);
            try (DBResultSet rs = selectStmt.executeQuery()) {
                if (rs.next()) {
                    // The rs-based getter reads columns 2 onward by position and passes on the
                    // caller's attribute map, so attributes such as site_id or cap_bytes are
                    // written into it during the lookup.
                    switch (compType) {
                    case 14:
                        return getVolumeNaturalKey(attributeMap, rs);
                    case 63:
                        return getVcopyNaturalKey(attributeMap, rs);
                    case 1:
                        return getSubsystemNaturalKey(attributeMap, rs);
                    case 22:
                        return getPortNaturalKey(attributeMap, rs);
                    case 16:
                        return getDiskNaturalKey(attributeMap, rs);
                    case 17:
                        return getMdiskNaturalKey(attributeMap, rs);
                    case 6:
                        return getNodeNaturalKey(attributeMap, rs);
                    case 10:
                        return getPoolNaturalKey(attributeMap, rs);
                    case 4:
                        return getIOGrpNaturalKey(attributeMap, rs);
                    case 20:
                        return getHostConnNaturalKey(attributeMap, rs);
                    }
                }
            }
        } catch (SQLException sqle) {
            // Falls through to the final return null once the error is logged.
            traceLogger.error(CLASSNAME, methodName, sqle.getMessage(), sqle);
        }

        return null;
    }

    /**
     * Makes no database call. The caller supplies values under the column names the rs-based
     * getters use, with the same Java types: String for names and IDs, Integer for SITE_ID,
     * COPY_ID and IS_COMPRESSED, Long for PORT_SPEED, and any Number for CAPACITY. A value of
     * another type makes the getter's cast throw ClassCastException. Unknown types return null.
     */
    @Override
    public String retrieveComponentNaturalKeyAndAttributes(Map<String, PropertyValue> attributeMap, short compType,
            Map<String, Object> properties) {

        switch (compType) {
        case 14:
            return getVolumeNaturalKey(attributeMap, properties);
        case 63:
            return getVcopyNaturalKey(attributeMap, properties);
        case 1:
            return getSubsystemNaturalKey(attributeMap, properties);
        case 22:
            return getPortNaturalKey(attributeMap, properties);
        case 16:
            return getDiskNaturalKey(attributeMap, properties);
        case 17:
            return getMdiskNaturalKey(attributeMap, properties);
        case 6:
            return getNodeNaturalKey(attributeMap, properties);
        case 10:
            return getPoolNaturalKey(attributeMap, properties);
        case 4:
            return getIOGrpNaturalKey(attributeMap, properties);
        case 20:
            return getHostConnNaturalKey(attributeMap, properties);
        }
        return null;

    }

    /**
     * Reads only SERIAL_NUMBER (column 2). If reading it throws, the error is logged and the map
     * overload runs on an empty map, which yields null.
     */
    private String getSubsystemNaturalKey(Map<String, PropertyValue> attributeMap, DBResultSet rs) {
        Map<String, Object> properties = new HashMap<>();

        try {
            properties.put("SERIAL_NUMBER", rs.getString(2));
        } catch (SQLException e) {
            traceLogger.error(CLASSNAME, "getSubsystemNaturalKey", e.getMessage(), e);
        }

        return getSubsystemNaturalKey(attributeMap, properties);
    }

    /**
     * Every map-based getter follows this pattern: it scans all entries, handles the names it
     * knows and skips the rest, so iteration order does not matter. A missing or null value for
     * the key column gives a null key. This one never writes to attributeMap.
     */
    private String getSubsystemNaturalKey(Map<String, PropertyValue> attributeMap, Map<String, Object> properties) {
        String clusterID = null;
        for (String prop : properties.keySet()) {
            switch (prop) {
            case "SERIAL_NUMBER":
                clusterID = (String) properties.get(prop);
                break;
            }
        }
        return (clusterID != null) ? nkBuilder.getTopLevelSystemNaturalKey(clusterID) : null;
    }


    /**
     * Reads only HOST_ELEMENT_NAME; a failed read logs the error and leads to a null key.
     */
    private String getHostConnNaturalKey(Map<String, PropertyValue> attributeMap, DBResultSet rs) {
        Map<String, Object> properties = new HashMap<>();

        try {
            properties.put("HOST_ELEMENT_NAME", rs.getString(2));
        } catch (SQLException e) {
            traceLogger.error(CLASSNAME, "getHostConnNaturalKey", e.getMessage(), e);
        }

        return getHostConnNaturalKey(attributeMap, properties);
    }

    /**
     * The key depends only on HOST_ELEMENT_NAME; no attributes are written.
     */
    private String getHostConnNaturalKey(Map<String, PropertyValue> attributeMap, Map<String, Object> properties) {
        String hostElementName = null;
        for (String prop : properties.keySet()) {
            switch (prop) {
            case "HOST_ELEMENT_NAME":
                hostElementName = (String) properties.get(prop);
                break;
            }
        }
        return (hostElementName != null) ? nkBuilder.getHostConnectionKey(hostElementName) : null;
    }

    /**
     * Reads GROUP_ID with getString; a failed read logs the error and leads to a null key.
     */
    private String getIOGrpNaturalKey(Map<String, PropertyValue> attributeMap, DBResultSet rs) {
        Map<String, Object> properties = new HashMap<>();

        try {
            properties.put("GROUP_ID", rs.getString(2));
        } catch (SQLException e) {
            traceLogger.error(CLASSNAME, "getIOGrpNaturalKey", e.getMessage(), e);
        }

        return getIOGrpNaturalKey(attributeMap, properties);
    }

    /**
     * The key depends only on GROUP_ID; no attributes are written.
     */
    private String getIOGrpNaturalKey(Map<String, PropertyValue> attributeMap, Map<String, Object> properties) {
        String groupID = null;
        for (String prop : properties.keySet()) {
            switch (prop) {
            case "GROUP_ID":
                groupID = (String) properties.get(prop);
                break;
            }
        }
        return (groupID != null) ? nkBuilder.getIOGroupNaturalKey(groupID) : null;
    }

    /**
     * A -1 SITE_ID from the query's CASE is still stored here and is dropped later by the >= 0
     * check in the map overload.
     */
    private String getNodeNaturalKey(Map<String, PropertyValue> attributeMap, DBResultSet rs) {
        Map<String, Object> properties = new HashMap<>();

        try {
            properties.put("DISPLAY_NAME", rs.getString(2));
            properties.put("SITE_ID", rs.getInt(3));
        } catch (SQLException e) {
            traceLogger.error(CLASSNAME, "getNodeNaturalKey", e.getMessage(), e);
        }

        return getNodeNaturalKey(attributeMap, properties);
    }

    /**
     * The key depends only on DISPLAY_NAME. site_id is written only when attributeMap is non-null
     * and the site is non-negative: SITE_ID 2 adds site_id=2, while -1 or null adds nothing.
     */
    private String getNodeNaturalKey(Map<String, PropertyValue> attributeMap, Map<String, Object> properties) {
        String nodeID = null;
        Integer siteId = null;
        for (String prop : properties.keySet()) {
            switch (prop) {
            case "DISPLAY_NAME":
                nodeID = (String) properties.get(prop);
                break;
            case "SITE_ID":
                if (properties.get(prop) != null) {
                    siteId = (Integer) properties.get(prop);
                }
                if (attributeMap != null && siteId != null && siteId >= 0) {
                    attributeMap.put("site_id", PropertyValue.newBuilder().setIntValue(siteId).build());
                }
                break;
            }
        }
        return (nodeID != null) ? nkBuilder.getNodeNaturalKey(nodeID) : null;
    }

    /**
     * The four reads run in order, so if a later read throws, the values stored before it remain.
     * For example, a failure on column 3 still leaves INSTANCE_ID in the map, and a key is still
     * built.
     */
    private String getPoolNaturalKey(Map<String, PropertyValue> attributeMap, DBResultSet rs) {
        Map<String, Object> properties = new HashMap<>();

        try {
            properties.put("INSTANCE_ID", rs.getString(2));
            properties.put("CAPACITY", rs.getDouble(3));
            properties.put("PARENT_POOL_ID", rs.getString(4));
            properties.put("SITE_ID", rs.getInt(5));
        } catch (SQLException e) {
            traceLogger.error(CLASSNAME, "getPoolNaturalKey", e.getMessage(), e);
        }

        return getPoolNaturalKey(attributeMap, properties);
    }

    /**
     * capacity starts at -1, so an absent or null CAPACITY adds no cap_bytes, but 0 is written; a
     * CAPACITY of 1024.0 gives cap_bytes 1024.0.
     */
    private String getPoolNaturalKey(Map<String, PropertyValue> attributeMap, Map<String, Object> properties) {
        String poolID = null;
        double capacity = -1;
        String parentPoolInstanceId = null;
        Integer siteId = null;
        for (String prop : properties.keySet()) {
            switch (prop) {
            case "INSTANCE_ID":
                poolID = (String) properties.get(prop);
                break;
            case "CAPACITY":
                if (properties.get(prop) != null) {
                    capacity = ((Number) properties.get(prop)).doubleValue();
                }
                if (attributeMap != null && capacity >= 0) {
                    attributeMap.put("cap_bytes", PropertyValue.newBuilder().setDoubleValue(capacity).build());
                }
                break;
            case "PARENT_POOL_ID":
                if (properties.get(prop) != null) {
                    parentPoolInstanceId = (String) properties.get(prop);
                }
                // The parent attribute holds the parent's pool natural key built by nkBuilder, not
                // the raw instance ID. A null or empty parent ID adds nothing.
                if (attributeMap != null && parentPoolInstanceId != null && !parentPoolInstanceId.isEmpty()) {
                    attributeMap.put("PARENT_POOL_ID", PropertyValue.newBuilder().setStringValue(nkBuilder.getPoolNaturalKey(parentPoolInstanceId)).build());
                }
                break;
            case "SITE_ID":
                if (properties.get(prop) != null) {
                    siteId = (Integer) properties.get(prop);
                }
                if (attributeMap != null && siteId != null && siteId >= 0) {
                    attributeMap.put("site_id", PropertyValue.newBuilder().setIntValue(siteId).build());
                }
                break;
            }
        }
        // The key depends only on INSTANCE_ID; capacity, parent and site affect only the attribute
        // map.
        return (poolID != null) ? nkBuilder.getPoolNaturalKey(poolID) : null;
    }

    /**
     * Reads DEVICE_ID of a physical-volume row; a failed read logs the error and leads to a null
     * key.
     */
    private String getDiskNaturalKey(Map<String, PropertyValue> attributeMap, DBResultSet rs) {
        Map<String, Object> properties = new HashMap<>();

        try {
            properties.put("DEVICE_ID", rs.getString(2));
        } catch (SQLException e) {
            traceLogger.error(CLASSNAME, "getDiskNaturalKey", e.getMessage(), e);
        }

        return getDiskNaturalKey(attributeMap, properties);
    }

    /**
     * Passes DEVICE_ID to getLdiskNaturalKey. The mdisk getter reads the same property name, so
     * the compType argument alone decides which key kind is built from a shared properties map.
     */
    private String getDiskNaturalKey(Map<String, PropertyValue> attributeMap, Map<String, Object> properties) {
        String diskID = null;
        for (String prop : properties.keySet()) {
            switch (prop) {
            case "DEVICE_ID":
                diskID = (String) properties.get(prop);
                break;
            }
        }
        return (diskID != null) ? nkBuilder.getLdiskNaturalKey(diskID) : null;
    }

    /**
     * Reads DEVICE_ID of an extent row; a failed read logs the error and leads to a null key.
     */
    private String getMdiskNaturalKey(Map<String, PropertyValue> attributeMap, DBResultSet rs) {
        Map<String, Object> properties = new HashMap<>();

        try {
            properties.put("DEVICE_ID", rs.getString(2));
        } catch (SQLException e) {
            traceLogger.error(CLASSNAME, "getMDiskNaturalKey", e.getMessage(), e);
        }

        return getMdiskNaturalKey(attributeMap, properties);
    }

    /**
     * Passes DEVICE_ID to getMdiskNaturalKey; no attributes are written.
     */
    private String getMdiskNaturalKey(Map<String, PropertyValue> attributeMap, Map<String, Object> properties) {
        String mdiskID = null;
        for (String prop : properties.keySet()) {
            switch (prop) {
            case "DEVICE_ID":
                mdiskID = (String) properties.get(prop);
                break;
            }
        }
        return (mdiskID != null) ? nkBuilder.getMdiskNaturalKey(mdiskID) : null;
    }

    /**
     * VOL_ID and COPY_ID feed the key. IS_PRIMARY is stored as a Boolean that is true only when
     * the column value is 1.
     */
    private String getVcopyNaturalKey(Map<String, PropertyValue> attributeMap, DBResultSet rs) {
        Map<String, Object> properties = new HashMap<>();

        try {
            properties.put("VOL_ID", rs.getString(2));
            properties.put("COPY_ID", rs.getInt(3));
            Integer primary = rs.getInt(4);
            if (primary != null) {
                properties.put("IS_PRIMARY", (primary == 1 ? true : false));
            }
        } catch (SQLException e) {
            traceLogger.error(CLASSNAME, "getVCopyNaturalKey", e.getMessage(), e);
        }
        return getVcopyNaturalKey(attributeMap, properties);
    }

    /**
     * Both VOL_ID and COPY_ID are required. The copy ID goes to the builder as its decimal string,
     * so 0 becomes "0" and the query's fallback -1 becomes "-1".
     */
    private String getVcopyNaturalKey(Map<String, PropertyValue> attributeMap, Map<String, Object> properties) {
        String vdiskID = null;
        Integer copyID = null;
        for (String prop : properties.keySet()) {
            switch (prop) {
            case "VOL_ID":
                vdiskID = (String) properties.get(prop);
                break;
            case "COPY_ID":
                copyID = (Integer) properties.get(prop);
                break;
            }
        }
        return (vdiskID != null && copyID != null) ? nkBuilder.getVDiskCopyNaturalKey(vdiskID, String.valueOf(copyID)) : null;
    }

    /**
     * Reads the name, the compression flag as an int and the preferred node name. Any SQLException
     * is logged under methodName and the partly filled map is still used.
     */
    private String getVolumeNaturalKey(Map<String, PropertyValue> attributeMap, DBResultSet rs) {
        Map<String, Object> properties = new HashMap<>();
        final String methodName = "getVolumeNaturalKey1";

        try {
            properties.put("NAME", rs.getString(2));
            properties.put("IS_COMPRESSED", rs.getInt(3));
            String nodeName = rs.getString(4);
            if (nodeName != null) {
                // The raw name is passed on, and the map overload wraps it as a node key before
                // storing PREFERRED_NODE; an empty node name from the COALESCE also
                // passes through.
                properties.put("PREFERRED_NODE", nodeName);
            }
        } catch (SQLException e) {
            traceLogger.error(CLASSNAME, methodName, e.getMessage(), e);
        }

        return getVolumeNaturalKey(attributeMap, properties);
    }

    /**
     * compressed is written whenever IS_COMPRESSED is present and attributeMap is non-null: 1
     * gives true, 0 gives false, and a null value leaves -1, which also gives false. The key
     * depends only on NAME.
     */
    private String getVolumeNaturalKey(Map<String, PropertyValue> attributeMap, Map<String, Object> properties) {
        String vdiskID = null;
        int isCompressed = -1;
        String preferredNode = null;
        for (String prop : properties.keySet()) {
            switch (prop) {
            case "NAME":
                vdiskID = (String) properties.get(prop);
                break;
            case "IS_COMPRESSED":
                if (properties.get(prop) != null) {
                    isCompressed = (int) properties.get(prop);
                }
                if (attributeMap != null) {
                    attributeMap.put("compressed", PropertyValue.newBuilder().setBooleanValue(isCompressed > 0).build());
                }
                break;
            case "PREFERRED_NODE":
                preferredNode = (String) properties.get(prop);
                if (attributeMap != null && preferredNode != null) {
                    // The attribute stores the node key built from the raw name, so its value has
                    // the same form as the keys getNodeNaturalKey returns.
                    attributeMap.put("PREFERRED_NODE", PropertyValue.newBuilder().setStringValue(nkBuilder.getNodeNaturalKey(preferredNode)).build());
                }
                break;
            }
        }
        return (vdiskID != null) ? nkBuilder.getVDiskNaturalKey(vdiskID) : null;
    }

    /**
     * PORT_SPEED is read with getLong and boxed as Long, matching the (long) cast in the map
     * overload.
     */
    private String getPortNaturalKey(Map<String, PropertyValue> attributeMap, DBResultSet rs) {
        Map<String, Object> properties = new HashMap<>();

        try {
            properties.put("NAME", rs.getString(2));
            properties.put("PORT_SPEED", rs.getLong(3));
        } catch (SQLException e) {
            traceLogger.error(CLASSNAME, "getPortNaturalKey", e.getMessage(), e);
        }

        return getPortNaturalKey(attributeMap, properties);
    }

    /**
     * speed_gbps is written only for positive speeds, so 0, null or a missing value adds nothing.
     * The key is built from NAME alone.
     */
    private String getPortNaturalKey(Map<String, PropertyValue> attributeMap, Map<String, Object> properties) {
        String wwpn = null;
        long portSpeed = -1;
        for (String prop : properties.keySet()) {
            switch (prop) {
            case "NAME":
                wwpn = (String) properties.get(prop);
                break;
            case "PORT_SPEED":
                if (properties.get(prop) != null) {
                    portSpeed = (long) properties.get(prop);
                }
                if (portSpeed > 0 && attributeMap != null) {
                    attributeMap.put("speed_gbps", PropertyValue.newBuilder().setLongValue(portSpeed).build());
                }
                break;
            }
        }
        return (wwpn != null) ? nkBuilder.getPortNaturalKey(wwpn) : null;
    }

    /**
     * Uses "= ?" instead of IN, reads only SERIAL_NUMBER and builds the key the same way
     * getSubsystemNaturalKey does; attributeMap is never written. Returns null when there is no
     * row or after a logged SQLException.
     */
    @Override
    public String retrieveSubsystemNaturalKeyAndAttributes(Map<String, PropertyValue> attributeMap, int systemID, DBConnection conn) {

        String clusterID = null;
        String sql = SUBSYSTEM_NATKEY_QUERY + " = ? ";

        try (DBPreparedStatement selectStmt = conn.prepareStatement(sql)){
           
            selectStmt.setInt(1, systemID);
            try (DBResultSet rs = selectStmt.executeQuery()) {
                if (rs.next()) {
                    // SERIAL_NUMBER column serves as the cluster ID
                    clusterID = rs.getString(2);
                }
            }
        } catch (SQLException sqle) {
            traceLogger.error(CLASSNAME, "retrieveSubsystemNaturalKeyAndAttributes", sqle.getMessage(), sqle);
        }
        return (clusterID != null) ? nkBuilder.getTopLevelSystemNaturalKey(clusterID) : null;
    }

    /**
     * Batch form of the lookup. It passes null as the attribute map, so only keys are produced,
     * keyed by column 1, which in every query is the filtered ID. IDs with no row are absent, and
     * a builder result of null is stored as a null value. An unknown type returns null; a
     * SQLException is logged and the entries added before it are returned.
     */
    @Override
    public Map<Integer, String> retrieveComponentsNaturalKeys(short compType, List<Integer> componentIDs, DBConnection conn) {
        HashMap<Integer, String> compId2NKey = new HashMap<>();
        String query = compQueryMap.get(compType);
        if (query == null) {
            return null;
        }
        // One placeholder per ID, so IDs [5, 9, 12] give " IN (?,?,?)".
        final String parms = componentIDs.stream().map(id -> "?").collect(Collectors.joining(","));
        StringBuilder sql = new StringBuilder(query) ;
        sql.append(" IN (").append(parms).append(")");
        try (DBPreparedStatement selectStmt = conn.prepareStatement(sql.toString())) {
            // JDBC parameters start at 1; IDs are bound in list order to match the placeholders.
            int i = 1;
            for (Integer id : componentIDs) {
                selectStmt.setInt(i++, id);
            }
            try (DBResultSet rs = selectStmt.executeQuery()) {
                // Every row is read, and a later row with the same ID overwrites the earlier
                // entry.
                while (rs.next()) {
                    switch (compType) {
                        case 14:
                            compId2NKey.put(rs.getInt(1), getVolumeNaturalKey(null, rs));
                        break;
                        case 63:
                            compId2NKey.put(rs.getInt(1), getVcopyNaturalKey(null, rs));
                        break;
                        case 1:
                            compId2NKey.put(rs.getInt(1), getSubsystemNaturalKey(null, rs));
                        break;
                        case 22:
                            compId2NKey.put(rs.getInt(1), getPortNaturalKey(null, rs));
                        break;
                        case 16:
                            compId2NKey.put(rs.getInt(1), getDiskNaturalKey(null, rs));
                        break;
                        case 17:
                            compId2NKey.put(rs.getInt(1), getMdiskNaturalKey(null, rs));
                        break;
                        case 6:
                            compId2NKey.put(rs.getInt(1), getNodeNaturalKey(null, rs));
                        break;
                        case 10:
                            compId2NKey.put(rs.getInt(1), getPoolNaturalKey(null, rs));
                        break;
                        case 4:
                            compId2NKey.put(rs.getInt(1), getIOGrpNaturalKey(null, rs));
                        break;
                        case 20:
                            compId2NKey.put(rs.getInt(1), getHostConnNaturalKey(null, rs));
                        break;
                    }
                }
            }
        } catch (SQLException e) {
            traceLogger.error(CLASSNAME, "retrieveComponentsNaturalKeys", e.getMessage(), e);
        }
        return compId2NKey;
    }

    /**
     * Reverse lookup for the system itself. The key expression is the literal "1:" plus
     * nkBuilder.getDevType() plus ":", followed by SERIAL_NUMBER, so dev type D and serial S give
     * "1:D:S". Only rows with SUBSYSTEM_ID equal to systemId are considered. Unlike the retrieval
     * methods, a SQLException propagates to the caller.
     */
    Map<String, Integer> getCompSubsystemIdsForNKeys(List<String> keys, int systemId, DBConnection conn) throws SQLException {
        Map<String, Integer> ids = new HashMap<>();
        
        StringBuilder systemKey = new StringBuilder(Short.toString((short) 1) + ":" + Short.toString(nkBuilder.getDevType()) + ":");
        // Wrapping the prefix in single quotes turns it into an SQL string literal, which CONCAT
        // then joins to the column.
        systemKey.insert(0, "\'").append("\'").append(" CONCAT SERIAL_NUMBER AS SUBKEY ");
        String sql = "WITH TMP AS (SELECT " + systemKey.toString()
                   + ",SUBSYSTEM_ID FROM T_RES_STORAGE_SUBSYSTEM"
                   + " WHERE SUBSYSTEM_ID = " + Integer.toString(systemId) + ") SELECT SUBKEY, SUBSYSTEM_ID FROM TMP WHERE SUBKEY IN ";
        // Each key is put in single quotes with any embedded single quote doubled, so a'b becomes
        // 'a''b'. The keys are comma-joined into the IN list, and the statement has no bind
        // parameters.
        String inKeys = "(" + keys.stream().map(k -> "\'" + k.replace("'", "''") + "\'").collect(Collectors.joining(","))+ ")";
        try (DBPreparedStatement ps = conn.prepareStatement(sql + inKeys)) {
            try (DBResultSet rs = ps.executeQuery()) {
                // The map is keyed by the key string the database computed, so only requested keys
                // that match a row appear; a repeated key keeps the ID of the last row.
                while(rs.next()) {
                    ids.put(rs.getString(1),rs.getInt(2));
                }
            }
        } 
        return ids;
    }

    /**
     * Port keys are "22:" plus NAME, limited to ports with SUBSYSTEM_ID equal to systemId; quoting
     * and result mapping work as in the system lookup.
     */
    Map<String, Integer> getPortIdsForNKeys(List<String> keys, int systemId, DBConnection conn) throws SQLException {
        Map<String, Integer> ids = new HashMap<>();
        
        StringBuilder portKey = new StringBuilder(Short.toString((short) 22) + ":");
        portKey.insert(0, "\'").append("\'").append(" CONCAT NAME AS PORTKEY ");
        String sql = "WITH TMP AS (SELECT " + portKey.toString()
                   + ",PORT_ID FROM T_RES_PORT"
                   + " WHERE SUBSYSTEM_ID = " + Integer.toString(systemId) + ") SELECT PORTKEY, PORT_ID FROM TMP WHERE PORTKEY IN ";
        String inKeys = "(" + keys.stream().map(k -> "\'" + k.replace("'", "''") + "\'").collect(Collectors.joining(","))+ ")";
        try (DBPreparedStatement ps = conn.prepareStatement(sql + inKeys)) {
            try (DBResultSet rs = ps.executeQuery()) {
                while(rs.next()) {
                    ids.put(rs.getString(1),rs.getInt(2));
                }
            }
        } 
        return ids;
    }

    /**
     * Volume keys are "14:" plus COALESCE(VOLUME_ID, NAME), the same fallback VOLUME_NATKEY_QUERY
     * uses for its NAME column. The value returned is SVID.
     */
    Map<String, Integer> getVolIdsForNKeys(List<String> keys, int systemId, DBConnection conn) throws SQLException {
        Map<String, Integer> ids = new HashMap<>();
        
        StringBuilder volKey = new StringBuilder(Short.toString((short) 14) + ":");
        volKey.insert(0, "\'").append("\'").append(" CONCAT COALESCE(VOLUME_ID,NAME) AS VOLKEY ");
        String sql = "WITH TMP AS (SELECT " + volKey.toString()
                   + ", SVID FROM T_RES_STORAGE_VOLUME"
                   + " WHERE SUBSYSTEM_ID = " + Integer.toString(systemId) + ") SELECT VOLKEY, SVID FROM TMP WHERE VOLKEY IN ";
        String inKeys = "(" + keys.stream().map(k -> "\'" + k.replace("'", "''") + "\'").collect(Collectors.joining(","))+ ")";
        try (DBPreparedStatement ps = conn.prepareStatement(sql + inKeys)) {
            try (DBResultSet rs = ps.executeQuery()) {
                while(rs.next()) {
                    ids.put(rs.getString(1),rs.getInt(2));
                }
            }
        } 
        return ids;
    }

    /**
     * Copy keys are "63:", then the volume ID or name, then ":", then COALESCE(VC.COPY_ID, -1), so
     * volume "v1" with copy 0 gives "63:v1:0". The left join keeps volumes with no detectable copy
     * row; their keys end in ":-1".
     */
    Map<String, Integer> getVCopyIdsForNKeys(List<String> keys, int systemId, DBConnection conn) throws SQLException {
        Map<String, Integer> ids = new HashMap<>();
        
        StringBuilder vcopyKey = new StringBuilder(Short.toString((short) 63) + ":");
        vcopyKey.insert(0, "\'").append("\'").append(" CONCAT COALESCE(SV.VOLUME_ID,SV.NAME) CONCAT ");
        vcopyKey.append("\'").append(":").append("\'").append(" CONCAT COALESCE(VC.COPY_ID, -1) AS VCOPYKEY");
        String sql = "WITH TMP AS (SELECT " + vcopyKey.toString()
                   + ", VC.VDISK_COPY_ID FROM T_RES_STORAGE_VOLUME SV "
                   + " LEFT OUTER JOIN T_RES_VDISK_COPY VC"
                   + " ON VC.SVID = SV.SVID "
                   + " AND VC.DETECTABLE = 1 "
                   + " WHERE SV.SUBSYSTEM_ID = " + Integer.toString(systemId)
                   + ") SELECT VCOPYKEY, VDISK_COPY_ID FROM TMP WHERE VCOPYKEY IN ";
        String inKeys = "(" + keys.stream().map(k -> "\'" + k.replace("'", "''") + "\'").collect(Collectors.joining(","))+ ")";
        try (DBPreparedStatement ps = conn.prepareStatement(sql + inKeys)) {
            try (DBResultSet rs = ps.executeQuery()) {
                while(rs.next()) {
                    ids.put(rs.getString(1),rs.getInt(2));
                }
            }
        }
        return ids;
    }

    /**
     * Mdisk keys are "17:" plus DEVICE_ID from the extent table, returning STORAGE_EXTENT_ID.
     */
    Map<String, Integer> getMDiskIdsForNKeys(List<String> keys, int systemId, DBConnection conn) throws SQLException {
        Map<String, Integer> ids = new HashMap<>();
        
        StringBuilder mdiskKey = new StringBuilder(Short.toString((short) 17) + ":");
        mdiskKey.insert(0, "\'").append("\'").append(" CONCAT DEVICE_ID  AS MDISKKEY");
        String sql = "WITH TMP AS (SELECT " + mdiskKey.toString()
                   + ", STORAGE_EXTENT_ID"
                   + " FROM T_RES_STORAGE_EXTENT"
                   + " WHERE SUBSYSTEM_ID = " + Integer.toString(systemId) + ") SELECT MDISKKEY, STORAGE_EXTENT_ID FROM TMP WHERE MDISKKEY IN ";
        String inKeys = "(" + keys.stream().map(k -> "\'" + k.replace("'", "''") + "\'").collect(Collectors.joining(","))+ ")";
        try (DBPreparedStatement ps = conn.prepareStatement(sql + inKeys)) {
            try (DBResultSet rs = ps.executeQuery()) {
                while(rs.next()) {
                    ids.put(rs.getString(1),rs.getInt(2));
                }
            }
        }
        return ids;
    }

    /**
     * Disk keys are "16:" plus DEVICE_ID from the physical-volume table, returning
     * PHYSICAL_VOLUME_ID.
     */
    Map<String, Integer> getDiskIdsForNKeys(List<String> keys, int systemId, DBConnection conn) throws SQLException {
        Map<String, Integer> ids = new HashMap<>();
        
        StringBuilder diskKey = new StringBuilder(Short.toString((short) 16) + ":");
        diskKey.insert(0, "\'").append("\'").append(" CONCAT DEVICE_ID AS DISKKEY");
        String sql = "WITH TMP AS (SELECT " + diskKey.toString()
                   + ", PHYSICAL_VOLUME_ID"
                   + " FROM T_RES_PHYSICAL_VOLUME"
                   + " WHERE SUBSYSTEM_ID = " + Integer.toString(systemId) + ") SELECT DISKKEY, PHYSICAL_VOLUME_ID FROM TMP WHERE DISKKEY IN ";
        String inKeys = "(" + keys.stream().map(k -> "\'" + k.replace("'", "''") + "\'").collect(Collectors.joining(","))+ ")";
        try (DBPreparedStatement ps = conn.prepareStatement(sql + inKeys)) {
            try (DBResultSet rs = ps.executeQuery()) {
                while(rs.next()) {
                    ids.put(rs.getString(1),rs.getInt(2));
                }
            }
        }
        return ids;
    }

    /**
     * Pool keys use the same instance-ID stripping as POOL_NATKEY_QUERY, so INSTANCE_ID "abc:p7"
     * gives key "10:p7", which maps to that POOL_ID.
     */
    Map<String, Integer> getPoolIdsForNKeys(List<String> keys, int systemId, DBConnection conn) throws SQLException {
        Map<String, Integer> ids = new HashMap<>();
        
        StringBuilder poolKey = new StringBuilder(Short.toString((short) 10) + ":");
        poolKey.insert(0, "\'").append("\'").append(" CONCAT CASE WHEN LOCATE_IN_STRING(INSTANCE_ID, ':') = 0 THEN INSTANCE_ID ELSE"
                + " SUBSTR(INSTANCE_ID, LOCATE_IN_STRING(INSTANCE_ID, ':') + 1) END AS POOLKEY");
        String sql = "WITH TMP AS (SELECT " + poolKey.toString()
                   + ", POOL_ID FROM T_RES_STORAGE_POOL"
                   + " WHERE SUBSYSTEM_ID = " + Integer.toString(systemId) + ") SELECT POOLKEY, POOL_ID FROM TMP WHERE POOLKEY IN ";
        String inKeys = "(" + keys.stream().map(k -> "\'" + k.replace("'", "''") + "\'").collect(Collectors.joining(","))+ ")";
        try (DBPreparedStatement ps = conn.prepareStatement(sql + inKeys)) {
            try (DBResultSet rs = ps.executeQuery()) {
                while(rs.next()) {
                    ids.put(rs.getString(1),rs.getInt(2));
                }
            }
        }
        return ids;
    }

    /**
     * Node keys are "6:" plus DISPLAY_NAME from the redundancy table, returning REDUNDANCY_ID.
     */
    Map<String, Integer> getNodeIdsForNKeys(List<String> keys, int systemId, DBConnection conn) throws SQLException {
        Map<String, Integer> ids = new HashMap<>();
        
        StringBuilder nodeKey = new StringBuilder(Short.toString((short) 6) + ":");
        nodeKey.insert(0, "\'").append("\'").append(" CONCAT DISPLAY_NAME AS NODEKEY");
        String sql = "WITH TMP AS (SELECT " + nodeKey.toString()
                   + ", REDUNDANCY_ID"
                   + " FROM T_RES_REDUNDANCY"
                   + " WHERE SUBSYSTEM_ID = " + Integer.toString(systemId) + ") SELECT NODEKEY, REDUNDANCY_ID FROM TMP WHERE NODEKEY IN ";
        String inKeys = "(" + keys.stream().map(k -> "\'" + k.replace("'", "''") + "\'").collect(Collectors.joining(","))+ ")";
        try (DBPreparedStatement ps = conn.prepareStatement(sql + inKeys)) {
            try (DBResultSet rs = ps.executeQuery()) {
                while(rs.next()) {
                    ids.put(rs.getString(1),rs.getInt(2));
                }
            }
        }
        return ids;
    }

    /**
     * IO group keys are "4:" plus GROUP_ID, returning IO_GROUP_ID.
     */
    Map<String, Integer> getIOGrpIdsForNKeys(List<String> keys, int systemId, DBConnection conn) throws SQLException {
        Map<String, Integer> ids = new HashMap<>();
        
        StringBuilder ioGroupKey = new StringBuilder(Short.toString((short) 4) + ":");
        ioGroupKey.insert(0, "\'").append("\'").append(" CONCAT GROUP_ID AS IOGROUPKEY");
        String sql = "WITH TMP AS (SELECT " + ioGroupKey.toString()
                   + ", IO_GROUP_ID"
                   + " FROM T_RES_IO_GROUP"
                   + " WHERE SUBSYSTEM_ID = " + Integer.toString(systemId) + ") SELECT IOGROUPKEY, IO_GROUP_ID FROM TMP WHERE IOGROUPKEY IN ";
        String inKeys = "(" + keys.stream().map(k -> "\'" + k.replace("'", "''") + "\'").collect(Collectors.joining(","))+ ")";
        try (DBPreparedStatement ps = conn.prepareStatement(sql + inKeys)) {
            try (DBResultSet rs = ps.executeQuery()) {
                while(rs.next()) {
                    ids.put(rs.getString(1),rs.getInt(2));
                }
            }
        }
        return ids;
    }

    /**
     * Works differently from the other lookups. It uses no CTE, compares HOST_ELEMENT_NAME
     * directly with the keys minus their prefix, and returns "20:" plus the name with the smallest
     * MASKING_INFO_ID per name. Only masking rows referenced from T_RES_STORAGE_VOLMAP count. For
     * example, key "20:h1" with qualifying IDs 8 and 5 gives "20:h1" mapped to 5.
     */
    Map<String, Integer> getHostConnIdsForNKeys(List<String> keys, int systemId, DBConnection conn) throws SQLException {
        Map<String, Integer> ids = new HashMap<>();
        
        String ssId = Integer.toString(systemId);

        StringBuilder hostConnKey = new StringBuilder(Short.toString((short) 20) + ":");
        // The concatenated column has no alias, so it is read back by position, as column 1.
        hostConnKey.insert(0, "\'").append("\'").append(" CONCAT HOST_ELEMENT_NAME");
        // substring(3) drops the first three characters of every key, assuming each starts with the
        // three-character prefix "20:"; a key shorter than three characters throws
        // StringIndexOutOfBoundsException.
        String inKeys = keys.stream().map(k -> "\'" + k.substring(3).replace("'", "''") + "\'").collect(Collectors.joining(","));
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ").append(hostConnKey).append(", MIN(MASKING_INFO_ID) FROM T_RES_MASKING_INFO ");
        sql.append(" WHERE SUBSYSTEM_ID = ").append(ssId).append(" AND HOST_ELEMENT_NAME IN (").append(inKeys).append(")");
        sql.append(" AND MASKING_INFO_ID IN (SELECT DISTINCT MASKING_INFO_ID FROM T_RES_STORAGE_VOLMAP)");
        sql.append(" GROUP BY HOST_ELEMENT_NAME");

        // The statement and the result set close together; a SQLException propagates to the
        // caller.
        try (DBPreparedStatement ps = conn.prepareStatement(sql.toString());
                DBResultSet rs = ps.executeQuery()) {
                while(rs.next()) {
                    ids.put(rs.getString(1),rs.getInt(2));
                }
            }
        return ids;
    }

    /**
     * A null or empty key list returns an empty map before any SQL is built, so the helpers never
     * see an empty IN list from here. An unknown type also gives an empty map, and a SQLException
     * from a helper propagates to the caller.
     */
    @Override
    public Map<String, Integer> retrieveIdsFromComponentNaturalKeys(short compType, List<String> naturalKeys, int systemId, DBConnection conn) throws SQLException {
        Map<String, Integer> ids = new HashMap<>();
        if (naturalKeys == null || naturalKeys.isEmpty()) {
            return ids;
        }
        switch (compType) {
        case 14:
            return getVolIdsForNKeys(naturalKeys, systemId, conn);
        case 63:
            return getVCopyIdsForNKeys(naturalKeys, systemId, conn);
        case 1:
            return getCompSubsystemIdsForNKeys(naturalKeys, systemId, conn);
        case 22:
            return getPortIdsForNKeys(naturalKeys, systemId, conn);
        case 16:
            return getDiskIdsForNKeys(naturalKeys, systemId, conn);
        case 17:
            return getMDiskIdsForNKeys(naturalKeys, systemId, conn);
        case 6:
            return getNodeIdsForNKeys(naturalKeys, systemId, conn);
        case 10:
            return getPoolIdsForNKeys(naturalKeys, systemId, conn);
        case 4:
            return getIOGrpIdsForNKeys(naturalKeys, systemId, conn);
        case 20:
            return getHostConnIdsForNKeys(naturalKeys, systemId, conn);
        }
        return ids;
    }
}
