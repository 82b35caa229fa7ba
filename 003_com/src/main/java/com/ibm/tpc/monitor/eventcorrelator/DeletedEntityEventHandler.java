/*
 * Deletes one resource reported as removed (a volume mapping, pool, volume, share, NAS filesystem
 * or NAS node) from the resource tables and keeps the data that depends on it in step.
 * handleEntity picks an enum entry and a match condition by entity type, then deleteEntityFromDB
 * runs a fixed order of steps on one connection: look up the resource id, capture rollup values,
 * remove relationships and configuration-lookup entries, send deletion alerts, delete the rows,
 * then roll up pool capacity or refresh host and volume connection data. The rollupValues field
 * carries per-call state from handleEntity into deleteEntityFromDB. Pool and host-connection ids
 * touched by a rollup build up in alertableAffectedEntities until updateAlertsForAffectedEntities
 * sends them, together with the time window that began at construction.
 */
package com.ibm.tpc.monitor.eventcorrelator;

import com.ibm.srm.datacollection.smis.SMISUtils;
import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.datamodel.storagesystem.NasFilesystem;
import com.ibm.srm.datamodel.storagesystem.NasNode;
import com.ibm.srm.datamodel.storagesystem.Pool;
import com.ibm.srm.datamodel.storagesystem.Share;
import com.ibm.srm.datamodel.storagesystem.Volume;
import com.ibm.srm.datamodel.storagesystem.VolumeMappingAndMasking;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.collection.StoragePoolUpdatePostProcess;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.monitor.napi.NAPIEventHandler;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.tables.TResDataPathTable;
import com.ibm.tpc.infrastructure.database.tables.TResExportTable;
import com.ibm.tpc.infrastructure.database.tables.TResFilesystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResMaskingInfoTable;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolmapTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TStorageVolumeTable;
import com.ibm.tpc.resources.RelationshipPopulator;
import com.ibm.tpc.resources.configlookup.ConfigurationLookupRelationshipPopulator;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * One instance can handle several entities in turn. handleEntity sends only deletion alerts; the
 * update alert for affected pools and host connections goes out only when
 * updateAlertsForAffectedEntities is called.
 */
public class DeletedEntityEventHandler extends AbstractEntityEventHandler {

    /**
     * Keyed by the entity type text "StoragePoolEntity" or "StorageHostConnectionEntity", with the
     * affected ids as values; duplicates are kept. It stays null until the first rollup adds an id
     * and is never cleared.
     */
    private Map<String, List<Integer>> alertableAffectedEntities = null;
    /**
     * Start of the window reported with the update alert; null if the time lookup in the
     * constructor failed, and passed on as null in that case.
     */
    private Timestamp startTs = null;
    /**
     * For VOLUME it holds {Integer pool id, Long real capacity}; for a volume mapping it holds
     * {List of masking info ids, String SVID}; for every other type it stays null, so no rollup
     * runs.
     */
    private Object[] rollupValues;

    /**
     * @param subsystemId the deleted entity event's subsystem id
     * @param computerId the deleted entity event's NAS computer id
     */
    public DeletedEntityEventHandler(int subsystemId, int computerId) {
        // The super call stores the ids that handleEntity passes as the top-level id: subsystemId
        // for storage resources and computerId for NAS resources.
        super(subsystemId, computerId);

        try {
            // Taken once per handler, so one alert window covers every entity this instance
            // handles.
            this.startTs = CurrentTime.getTimestamp();
        }
        catch (SQLException e) {
            // startTs stays null
        }
    }

    /**
     * Table metadata for each deletable resource. A null autoIdCol means no resource id is looked
     * up. A resType that is not positive skips the relationship-table cleanup. newTableName names
     * a second table whose row with ID equal to the resource id is also deleted.
     */
    private enum ResourceIdentifyingInfo {
        DATA_PATH(TResDataPathTable.getTablename(), null, "DATA_PATH_ID", "SUBSYSTEM_ID", (short)-1),
        /**
         * With no id column, getResourceID returns -1 for volume maps, so they get no relationship
         * cleanup and no removed-entity notice.
         */
        VOLMAP(TResStorageVolmapTable.getTablename(), null, null, null, (short)-1),
        POOL(TResStoragePoolTable.getTablename(), null, "POOL_ID", "SUBSYSTEM_ID", (short)209),
        /**
         * Only entry with a second table; it is also the only one getRollupValues reads before the
         * delete.
         */
        VOLUME(TResStorageVolumeTable.getTablename(), TStorageVolumeTable.getTablename(), "SVID", "SUBSYSTEM_ID", (short)210),
        /**
         * The last three entries match on COMPUTER_ID, and handleEntity passes computerId for them
         * rather than subsystemId.
         */
        EXPORT(TResExportTable.getTablename(), null, "EXPORT_ID", "COMPUTER_ID", (short)12),
        FILESYSTEM(TResFilesystemTable.getTablename(), null, "FILESYSTEM_ID", "COMPUTER_ID", (short)68),
        NASNODE(TResRedundancyTable.getTablename(), null, "REDUNDANCY_ID", "COMPUTER_ID", (short)206);

        private final String tableName;
        private final String newTableName;
        private final String autoIdCol;
        private final String topLevelIdCol;
        private final short resType;

        ResourceIdentifyingInfo(String tableName, String newTableName, String autoIdCol, String topLevelIdCol, short resType) {
            this.tableName = tableName;
            this.newTableName = newTableName;
            this.autoIdCol = autoIdCol;
            this.topLevelIdCol = topLevelIdCol;
            this.resType = resType;
        }

        public String getTableName() {
            return this.tableName;
        }

        public String getNewTableName() {
            return this.newTableName;
        }

        public String getAutoIdCol() {
            return this.autoIdCol;
        }

        public String getTopLevelIdCol() {
            return this.topLevelIdCol;
        }

        public short getResType() {
            return this.resType;
        }
    }

    @Override
    public boolean handleEntity(Entity entity) {
        String type = entity.getEntityType();
        int count = 0;
        // Cleared before the type switch so that deleteEntityFromDB reads fresh values: they come
        // either from the volume-mapping branch below or from getRollupValues.
        this.rollupValues = null;
        String DATASOURCEID = entity.getDatasourceId();
        // Single quotes are doubled so the id stays one SQL literal: a datasource id ab'c becomes
        // DATASOURCE_ID = 'ab''c'. A null id becomes the text null.
        String datasourceCondition = "DATASOURCE_ID = '" + String.valueOf(DATASOURCEID).replace("'", "''") + "'";
        Set<String> conditions = new HashSet<String>();

        // Only the first matching type is handled. An unknown type changes nothing and returns
        // false.
        if (type.contentEquals(VolumeMappingAndMasking.ATTR_ENTITYTYPE)) {
            // Each of these two lookups opens and closes its own connection, separate from the one
            // used for the deletes.
            List<Integer> maskingInfoIds = getMaskingIdsforVolumeMapping(entity);
            String maskingInfoIdStr = "(" + maskingInfoIds.stream()
                    .map(String::valueOf)
                    .collect(Collectors.joining(", ")) + ")";
            String svid = getSVIDforVolumeMapping(entity);
            // rollupValues is set here and is cleared at the start of each handleEntity call, so a
            // later entity handled by the same instance gets its own values.
            rollupValues = new Object[]{maskingInfoIds, svid};
            // Rows are deleted only when the volume was found and the host has at least one
            // masking info row; otherwise the call returns false without touching the database.
            if (svid != null && (maskingInfoIds != null && !maskingInfoIds.isEmpty())) {
                // Joined with AND, so the order of the HashSet does not matter. For example, ids 5
                // and 8 with SVID 77 give MASKING_INFO_ID IN (5, 8) AND SVID = 77.
                conditions.add("MASKING_INFO_ID IN " + maskingInfoIdStr);
                conditions.add("SVID = " + svid);
                count += deleteEntityFromDB(ResourceIdentifyingInfo.VOLMAP, subsystemId, String.join(" AND ", conditions));

                // A fresh set keeps the SVID condition out of the data path delete, which names
                // the volume column VOLUME_ID instead.
                conditions = new HashSet<String>();
                conditions.add("MASKING_INFO_ID IN " + maskingInfoIdStr);
                conditions.add("VOLUME_ID = " + svid);
                // The data path delete is the step that reaches the DATA_PATH branch of
                // performRollup, which uses the id list and SVID stored in rollupValues above. The
                // volume map delete has no rollup branch.
                count = deleteEntityFromDB(ResourceIdentifyingInfo.DATA_PATH, subsystemId, String.join(" AND ", conditions));
            }
        }
        else if (type.contentEquals(Pool.ATTR_ENTITYTYPE)) {
            // getRollupValues returns null for POOL, so deleting a pool does no capacity rollup.
            count = deleteEntityFromDB(ResourceIdentifyingInfo.POOL, subsystemId, datasourceCondition);
        } else if (type.contentEquals(Volume.ATTR_ENTITYTYPE)) {
            // The volume's name is the DeviceID key taken from the datasource id by SMISUtils, and
            // the row is matched on NAME rather than on the datasource id.
            String name = SMISUtils.getCOPKey(DATASOURCEID, "DeviceID");
            conditions.add("NAME".toUpperCase() + " = '" + String.valueOf(name).replace("'", "''") + "'");
            // This path fills rollupValues with the pool id and capacity before the delete, so the
            // pool figures can be adjusted afterwards.
            count = deleteEntityFromDB(ResourceIdentifyingInfo.VOLUME, subsystemId, String.join(" AND ", conditions));
        } else if (type.contentEquals(Share.ATTR_ENTITYTYPE)) {
            count = deleteEntityFromDB(ResourceIdentifyingInfo.EXPORT, computerId, datasourceCondition);
        } else if (type.contentEquals(NasFilesystem.ATTR_ENTITYTYPE)) {
            count = deleteEntityFromDB(ResourceIdentifyingInfo.FILESYSTEM, computerId, datasourceCondition);
        } else if (type.contentEquals(NasNode.ATTR_ENTITYTYPE)) {
            count = deleteEntityFromDB(ResourceIdentifyingInfo.NASNODE, computerId, datasourceCondition);
        }

        // The result is true when the row count from the delete was positive.
        return count > 0;
    }

    /**
     * Runs the whole deletion for one resource on a single connection, which this method owns and
     * closes. It returns the number of rows removed from the main table, or 0 when the delete
     * failed or matched nothing.
     */
    private int deleteEntityFromDB(ResourceIdentifyingInfo resInfo, int topLevelId, String conditionStr) {
        DBConnection connection = ServiceUtils.getConnection();
        int count = 0;

        try {
            String tableName = resInfo.getTableName();

            // look up the id of the resource
            int resourceId = getResourceID(connection, resInfo, topLevelId, conditionStr);

            //need to get rollup values before deleting entity from db
            if (this.rollupValues == null) {
                // Values already set by handleEntity are kept; otherwise only VOLUME yields values
                // here, and every other entry leaves the field null.
                this.rollupValues = getRollupValues(connection, resInfo, topLevelId, conditionStr);
            }

            //Delete the relationships of the resourceId and collect the affected anchors
            HashMap<Integer, ArrayList<Integer>> idNAnchors = deleteRelationships(connection, resourceId, resInfo.getResType());

            // remove the resource from the configuration lookup relationships
            ConfigurationLookupRelationshipPopulator.removeComponent(this.subsystemId, resourceId, resInfo.getResType(), connection);

            // send alert deletion for the anchors of the removed relationships
            if(idNAnchors != null && !idNAnchors.isEmpty()) {
            	// Called before the row is deleted, and only when deleteRelationships found at
            	// least one anchor for the resource.
            	NAPIEventHandler.sendDeleteToAlertServer(connection, tableName, topLevelId, idNAnchors);
            }

            // deleteEntity commits on success, so the main row is gone before the second table and
            // the rollup are handled.
            count = deleteEntity(connection, conditionStr, tableName);

            String newTableName = resInfo.getNewTableName();
            // For VOLUME this deletes the matching row from the second table. It runs whatever the
            // first delete returned.
            if (newTableName != null) {
                conditionStr = "ID = " + resourceId;
                deleteEntity(connection, conditionStr, newTableName);
            }

            // Rollup and the removed-entity notice run only after at least one row was actually
            // deleted.
            if (count != 0) {
                if (rollupValues != null) {
                    performRollup(connection, resInfo, topLevelId, rollupValues);
                }
                // Volume maps and failed lookups leave resourceId at -1, so no notice is sent for
                // them.
                if (resourceId > 0) {
                    // notify the server about the deleted resource
                    NAPIProcessor.indicateRemovedEntity(null, tableName, Integer.toString(resourceId), topLevelId);
                }
            }
        } finally {
            // Helpers receive this connection and never close it; it is closed only here, even
            // when a step above throws.
            if (connection != null) {
                try {
                    connection.close();
                } catch (Exception ignore) { }
            }
        }
        return count;
    }

    /**
     * Returns the first matching value of the entry's id column within one subsystem or computer,
     * or -1. For example, POOL with top-level id 3 runs select POOL_ID from the pool table where
     * SUBSYSTEM_ID = 3 and the given condition.
     */
    protected static int getResourceID(DBConnection connection, ResourceIdentifyingInfo resInfo, int topLevelId, String conditionStr) {
        int id = -1;
        if (resInfo.getAutoIdCol() == null) {
            return id;
        }
        String sql = "select " + resInfo.getAutoIdCol() + " from " + resInfo.getTableName() + " where " + resInfo.getTopLevelIdCol() + " = "
                + topLevelId + " and " + conditionStr;
        DBPreparedStatement ps = null;
        try {
            ps = connection.prepareStatement(sql);
            DBResultSet rs = ps.executeQuery();
            // Only the first row is read. If the condition matches several rows, the id of one of
            // them is returned while the later delete removes all of them.
            if (rs.next()) {
                id = rs.getInt(1);
            }
        } catch (SQLException e) {
            try {
                // On failure the connection is rolled back and -1 is returned, so the caller skips
                // relationship cleanup for that resource.
                connection.rollback();
            } catch (SQLException ie) {
                // noop
            }
        } finally {
            if (ps != null) {
                try {
                    ps.close();
                } catch (Exception ignore) {
                }
            }
        }
        return id;
    }

    /**
     * Delete the relationships to this resource.
     *
     * @param connection the database connection
     * @param resourceId autoincrement ID of the resource to be deleted.
     *
     * @return HashMap of map anchors with all the relationships for the deleted resource
     */
    private static HashMap<Integer, ArrayList<Integer>> deleteRelationships(DBConnection connection, int resourceId, short resType) {
        // A non-positive id returns null, and no anchors are collected.
        if (resourceId > 0) {
            HashSet<Integer> anchorsSet = new HashSet<Integer>();

            // Group anchors are collected for every resource type, including those with a
            // non-positive resType.
            HashSet<Integer> grpAnchors = RelationshipPopulator.getGroupsforResource(connection, resourceId);
            anchorsSet.addAll(grpAnchors);

            // DATA_PATH and VOLMAP carry -1, so only their group anchors are collected.
            if (resType > 0) {
                RelationshipPopulator populator = new RelationshipPopulator();
                try {
                    HashSet<Integer> relAnchors = populator.deleteResourceFromAllRelationshipTables(resourceId, resType, connection);
                    // Committed before the anchors are merged. On an SQLException the relationship
                    // anchors are dropped, but the group anchors are still returned.
                    connection.commit();
                    anchorsSet.addAll(relAnchors);
                } catch (SQLException e) {
                }
            }

            if (!anchorsSet.isEmpty()) {
                HashMap<Integer, ArrayList<Integer>> idNAnchors = new HashMap<Integer, ArrayList<Integer>>();
                // One entry mapping the resource to its distinct anchors. For example, resource 42
                // with group anchors {7} and relationship anchors {7, 9} gives {42: [7, 9]} in set
                // order.
                idNAnchors.put(resourceId, new ArrayList<Integer>(anchorsSet));
                return idNAnchors;
            }
        }
        // Null is also returned when no anchors were found, and the caller then skips the deletion
        // alert.
        return null;
    }

    public static int deleteEntity(DBConnection connection, String conditionStr, String tableName) {
        int count = 0;
        // The condition text is inserted as given, so callers must quote or escape any literal
        // values themselves.
        String sql = "DELETE FROM " + tableName + " WHERE " + conditionStr;

        DBPreparedStatement ps = null;
            try {
                ps = connection.prepareStatement(sql);
                // The update count is returned and the change is committed at once. On failure the
                // connection is rolled back and 0 is returned.
                count = ps.executeUpdate();
                connection.commit();
            } catch (SQLException e) {
                try {
                    connection.rollback();
                } catch (SQLException ie) {
                    // noop
                }
            } finally {
            if (ps != null) {
                try {
                    ps.close();
                } catch (Exception ignore) {
                }
            }
        }

        return count;
    }

    /**
     * Reads, before the volume row is deleted, the pool it belongs to and its real capacity, since
     * both are lost after the delete. Every other entry gets null.
     */
    private static Object[] getRollupValues(DBConnection connection, ResourceIdentifyingInfo resInfo, int topLevelId, String conditionStr) {
        if (resInfo == ResourceIdentifyingInfo.VOLUME) {
            Object[] result = new Object[2];
            String sql = "SELECT POOL_ID, REAL_CAPACITY " + "FROM " + resInfo.getTableName() + " WHERE " + resInfo.getTopLevelIdCol() + " = "
                    + topLevelId + " AND " + conditionStr;
            DBPreparedStatement ps = null;
            try {
                ps = connection.prepareStatement(sql);
                DBResultSet rs = ps.executeQuery();
                // With no matching row both slots stay null, and performRollup then skips the pool
                // update.
                if (rs.next()) {
                    result[0] = rs.getInt(1);
                    result[1] = rs.getLong(2);
                }
            // Returning inside the try still runs the finally block, which closes the statement.
            // On an SQLException the method falls through and returns null.
            return result;
            } catch (SQLException e) {
                try {
                    connection.rollback();
                } catch (SQLException ie) {
                    // noop
                }
            } finally {
            if (ps != null) {
                try {
                    ps.close();
                } catch (Exception ignore) {
                }
            }
            }
        }
        return null;
    }

    /**
     * Looks up the SVID of the volume named in the mapping within this subsystem, on its own
     * connection. It returns null when the entity has another type, nothing matches or the query
     * fails.
     */
    private String getSVIDforVolumeMapping(Entity entity) {
        if (!(entity instanceof VolumeMappingAndMasking)) {
            return null;
        }
        String volName = ((VolumeMappingAndMasking) entity).getVolumeName();
        String id = null;
        DBConnection connection = ServiceUtils.getConnection();

            // The subsystem id is written into the SQL as a quoted literal, while the volume name
            // is bound as a parameter.
            String sql = new StringBuilder()
                    .append("SELECT SVID FROM ")
                    .append(TResStorageVolumeTable.getTablename())
                    .append(" WHERE ")
                    .append("NAME")
                    .append(" = ? AND ")
                    .append("SUBSYSTEM_ID")
                    .append("= '")
                    .append(this.subsystemId)
                    .append("'")
                    .toString();
            DBPreparedStatement ps = null;
            try {
                ps = connection.prepareStatement(sql);
                ps.setString(1, volName);
                DBResultSet rs = ps.executeQuery();
                if (rs.next()) {
                    // The SVID is kept as a string; handleEntity writes it into SQL text, and
                    // updateConnectedDeviceInfo binds it as a parameter.
                    id = rs.getString(1);
                }
            } catch (SQLException e) {
                try {
                    connection.rollback();
                } catch (SQLException ie) {
                    // noop
                }
            } finally {
                if (ps != null) {
                    try {
                        ps.close();
                    } catch (Exception ignore) {}
                }
                if (connection != null) {
                    try {
                        connection.close();
                    } catch (Exception ignore) {}
                }
            }
        return id;
    }

    /**
     * Collects every masking info id whose HOST_ID equals the mapping's host connection name
     * within this subsystem. It returns an empty list when nothing matches, and whatever was read
     * before an error if the query fails part way.
     */
    private List<Integer> getMaskingIdsforVolumeMapping(Entity entity) {
        if (!(entity instanceof VolumeMappingAndMasking)) {
            return null;
        }
        String hostName = ((VolumeMappingAndMasking) entity).getHostConnectionName();
        List<Integer> ids = new ArrayList<>();
        DBConnection connection = ServiceUtils.getConnection();

            String sql = new StringBuilder()
                    .append("SELECT MASKING_INFO_ID FROM ")
                    .append(TResMaskingInfoTable.getTablename())
                    .append(" WHERE ")
                    .append("HOST_ID")
                    .append(" = ? AND ")
                    .append("SUBSYSTEM_ID")
                    .append("= '")
                    .append(this.subsystemId)
                    .append("'")
                    .toString();
            DBPreparedStatement ps = null;
            try {
                ps = connection.prepareStatement(sql);
                ps.setString(1, hostName);
                DBResultSet rs = ps.executeQuery();
                while (rs.next()) {
                    ids.add(rs.getInt(1));
                }
            } catch (SQLException e) {
                try {
                    connection.rollback();
                } catch (SQLException ie) {
                    // noop
                }
            } finally {
                if (ps != null) {
                    try {
                        ps.close();
                    } catch (Exception ignore) {}
                }
                if (connection != null) {
                    try {
                        connection.close();
                    } catch (Exception ignore) {}
                }
            }
        return ids;
    }

    private void addAlertableAffectedEntity(String entityType, int entityId) {
        if (this.alertableAffectedEntities == null) {
            this.alertableAffectedEntities = new HashMap<String, List<Integer>>();
        }

        if (this.alertableAffectedEntities.get(entityType) == null) {
            this.alertableAffectedEntities.put(entityType, new ArrayList<Integer>());
        }

        // Ids are appended without a duplicate check, so the same pool or host connection can be
        // listed more than once.
        this.alertableAffectedEntities.get(entityType).add(entityId);
    }

    /**
     * Sends one update alert covering every id collected so far, spanning from construction to
     * now. The map is not cleared, so a second call sends the same ids again with a later end
     * time.
     */
    public void updateAlertsForAffectedEntities() {
        try {
            // Skipped when nothing was collected or the subsystem id is not positive. A failed
            // time lookup also skips the send silently.
            if (this.alertableAffectedEntities != null && !this.alertableAffectedEntities.isEmpty() && this.subsystemId > 0) {
                Timestamp endTs = CurrentTime.getTimestamp();
                NAPIEventHandler.sendUpdateToAlertServer(this.subsystemId, this.startTs, endTs, this.alertableAffectedEntities,
                        getClass().getSimpleName());
            }
        } catch (SQLException e) {
        }
    }

    /**
     * Runs after a successful delete, using values captured before it. VOLUME adjusts the owning
     * pool's figures, DATA_PATH refreshes host connections and volume data, and every other entry
     * does nothing.
     */
    private void performRollup(DBConnection connection, ResourceIdentifyingInfo resInfo, int topLevelId, Object[] rollupValues) {
        if (resInfo == ResourceIdentifyingInfo.VOLUME) {
            int poolId = -1;
            long volCapacity = -1;

            if (rollupValues[0] != null && rollupValues[1] != null) {
                // The casts unbox the Integer and Long that getRollupValues stored.
                poolId = (int) rollupValues[0];
                volCapacity = (long) rollupValues[1];
            }

            // The pool id must be positive, but a capacity of 0 still counts, so the volume count
            // drops even for an empty volume.
            if (poolId > 0 && volCapacity > -1) {
                performVolumeRollup(connection, resInfo, topLevelId, poolId, volCapacity);
                this.addAlertableAffectedEntity("StoragePoolEntity", poolId);
            }
        } else if (resInfo == ResourceIdentifyingInfo.DATA_PATH) {
            List<?> maskingInfoIds = null;
            // The instanceof checks guard the untyped array: only a List in the first slot and a
            // String in the second are used.
            if(rollupValues[0] != null && rollupValues[0] instanceof List<?>) {
                maskingInfoIds = (List<?>) rollupValues[0];
                for(Object maskingInfoId : maskingInfoIds) {
                    if(maskingInfoId instanceof Integer) {
                        this.addAlertableAffectedEntity("StorageHostConnectionEntity", (Integer) maskingInfoId);
                    }
                }
                // Gets a non-empty list here, because handleEntity deletes data paths only when at
                // least one masking id was found.
                updateHostTimestamp(connection, maskingInfoIds);
            }
            if(rollupValues[1] != null && rollupValues[1] instanceof String) {
                String volumeId = (String) rollupValues[1];
                updateConnectedDeviceInfo(connection, volumeId);
            }
        }
    }

    /**
     * Sets UPDATE_TIMESTAMP to the current time on the listed masking info rows. An empty list
     * would produce IN (), so callers must pass at least one id.
     */
    private void updateHostTimestamp(DBConnection connection, List<?> maskingInfoIds) {
        String maskingInfoIdStr = "(" + maskingInfoIds.stream().map(String::valueOf).collect(Collectors.joining(", ")) + ")";
        DBPreparedStatement ps = null;
            try {
                String sql = new StringBuilder()
                        .append("UPDATE ")
                        .append(TResMaskingInfoTable.getTablename())
                        .append(" SET ")
                        .append("UPDATE_TIMESTAMP")
                        .append(" = ? where ")
                        .append("MASKING_INFO_ID")
                        .append(" IN ")
                        .append(maskingInfoIdStr)
                        .toString();

                ps = connection.prepareStatement(sql);

                ps.setTimestamp(1, CurrentTime.getTimestamp());
                ps.executeUpdate();
            } catch (SQLException e) {
                if (connection != null) {
                    try {
                        connection.rollback();
                    } catch (SQLException ie) {
                    }
                }
            } finally {
                if (ps != null) {
                    try {
                        ps.close();
                    } catch (Exception ignore) {
                    }
                }
            }
    }

    /**
     * Recomputes the volume's host count and connected-device columns from the volume map rows
     * that are left after the delete, then writes them to the volume row whose ID equals the SVID.
     */
    private void updateConnectedDeviceInfo(DBConnection connection, String volumeId) {
        DBPreparedStatement ps = null;
        Integer numHosts = null;
        Integer connectedDeviceId = null;
        String connectedDeviceName = null;
        Short connectedDeviceOsType = null;
        Short connectedDeviceIsVM = null;

            try {
                // NUM_HOSTS is the number of distinct HOST_ID values mapped to the volume, found
                // as the highest dense rank over HOST_ID. The device id, name and OS type fall
                // back from the host, to the subsystem owning the port, to the masking info
                // itself; for example, with no matching host or port the device id is the masking
                // info id and the OS type is 0.
                String sql = " SELECT " +
                             "   VM.SVID AS SVID, "+
                             "   MI.MASKING_INFO_ID AS MASKING_INFO_ID, "+
                             "   ROW_NUMBER() OVER (PARTITION BY VM.SVID) AS ROW, "+
                             "   MAX(DENSE_RANK() OVER (PARTITION BY VM.SVID ORDER BY MI.HOST_ID)) OVER (PARTITION BY VM.SVID) AS NUM_HOSTS, "+
                             "   COALESCE(H.COMPUTER_ID, CSS.SUBSYSTEM_ID, MI.MASKING_INFO_ID) AS CONNECTED_DEVICE_ID, "+
                             "   COALESCE(H.HOST_NAME, CSS.USER_PROVIDED_NAME, CSS.DISPLAY_NAME, MI.HOST_ELEMENT_NAME) AS CONNECTED_DEVICE_NAME, "+
                             "   COALESCE(H.OS_TYPE, CSS.OS_TYPE, 0) AS CONNECTED_DEVICE_OS_TYPE, "+
                             "   SC.IS_VM AS CONNECTED_DEVICE_IS_VM" +
                             " FROM "+
                             "   T_RES_STORAGE_VOLMAP VM "+
                             "   JOIN T_RES_MASKING_INFO MI"+
                             "     ON MI.MASKING_INFO_ID = VM.MASKING_INFO_ID"+
                             "   LEFT OUTER JOIN T_RES_CONTROLLER C"+
                             "     ON C.WWN_STR = MI.WWPN OR C.WWN_STR = MI.IQN "+
                             "    LEFT OUTER JOIN T_RES_HOST H"+
                             "     ON H.COMPUTER_ID = C.COMPUTER_ID"+
                             "   LEFT OUTER JOIN T_STAT_COMPUTER SC"+
                             "     ON SC.COMPUTER_ID = H.COMPUTER_ID"+
                             "   LEFT OUTER JOIN T_RES_PORT P"+
                             "     ON P.NAME = MI.WWPN AND P.DETECTABLE = 1"+
                             "   LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM CSS"+
                             "     ON CSS.SUBSYSTEM_ID = P.SUBSYSTEM_ID"+
                             " WHERE "+
                             "   (H.COMPUTER_ID IS NOT NULL OR CSS.SUBSYSTEM_ID IS NOT NULL OR MI.MASKING_INFO_ID IS NOT NULL)"+
                             " AND SVID = ?";

                ps = connection.prepareStatement(sql);
                ps.setString(1, volumeId);

                DBResultSet rs = ps.executeQuery();
                // Only the first row is read, so the device columns describe one mapping, while
                // NUM_HOSTS counts every remaining host.
                if(rs.next()) {
                    numHosts            = rs.getInt(4);
                    connectedDeviceId   = rs.getInt(5);
                    // String.valueOf turns a null name into the text null.
                    connectedDeviceName = String.valueOf(rs.getString(6));
                    connectedDeviceOsType = rs.getShort(7);
                    connectedDeviceIsVM   = rs.getShort(8);
                    if (ps != null) {
                        try {
                            ps.close();
                        } catch (Exception ignore) {
                        }
                    }
                }
                  // When no mappings remain, the fields stay null, and the StringBuilder appends
                  // the word null, so the update sets those columns to SQL NULL.
                  sql = new StringBuilder()
                          .append("UPDATE ")
                          .append(TStorageVolumeTable.getTablename())
                          .append(" SET ")
                          .append("NUM_HOSTS")
                          .append(" = ")
                          .append(numHosts)
                          .append(", ")
                          .append("CONNECTED_DEVICE_ID")
                          .append(" = ")
                          .append(connectedDeviceId)
                          .append(", ")
                          .append("CONNECTED_DEVICE_NAME")
                          .append(" = ?")
                          .append(", ")
                          .append("CONNECTED_DEVICE_OS_TYPE")
                          .append(" = ")
                          .append(connectedDeviceOsType)
                          .append(", ")
                          .append("CONNECTED_DEVICE_IS_VM")
                          .append(" = ")
                          .append(connectedDeviceIsVM)
                          .append(" WHERE ")
                          .append("ID")
                          .append(" = ?")
                          .toString();

                ps = connection.prepareStatement(sql);
                ps.setString(1, connectedDeviceName);
                // The SVID string is bound against ID, so the volume row in the second table is
                // matched by its id.
                ps.setString(2, volumeId);
                ps.executeUpdate();
            } catch (SQLException e) {
                if (connection != null) {
                    try {
                        connection.rollback();
                    } catch (SQLException ie) {
                    }
                }
            } finally {
                if (ps != null) {
                    try {
                        ps.close();
                    } catch (Exception ignore) {}
                }
            }
    }

    /**
     * Adds the removed volume's capacity back to the pool's free figures and lowers its volume
     * count, publishes the change to TOTAL_AVAILABLE_SPACE, then runs the pool and subsystem
     * post-processing for the owning subsystem.
     */
    private static void performVolumeRollup(DBConnection connection, ResourceIdentifyingInfo resInfo, int topLevelId, int poolId,
            long volCapacity) {
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
            try {
                String sql = new StringBuilder()
                        .append("SELECT TOTAL_AVAILABLE_SPACE, NUMBER_OF_STORAGE_VOLUMES, REAL_CAPACITY, REMAINING_MANAGED_SPACE, FREE_SPACE FROM ")
                        .append(TResStoragePoolTable.getTablename())
                        .append(" WHERE ")
                        .append("POOL_ID")
                        .append(" = ")
                        .append(poolId)
                        .toString();
                ps = connection.prepareStatement(sql);
                rs = ps.executeQuery();
                long availableSpace = -1;
                Set<String> updates = new HashSet<String>();
                if (rs.next()) {
                    // Example with volCapacity 100 and stored values 1000, 3, 500, 200, 300: the
                    // new values are 1100 available, 2 volumes, 400 real capacity, 300 remaining
                    // managed space and 300 + 100 = 400 free.
                    availableSpace = rs.getLong(1) + volCapacity;
                    int numberOfVolumes = rs.getInt(2) - 1;
                    long realCapacity = rs.getLong(3) - volCapacity;
                    long remainingManagedSpace = rs.getLong(4) + volCapacity;
                    long freeSpace = rs.getLong(5) + volCapacity;

                    if (availableSpace > 0) {
                        updates.add("TOTAL_AVAILABLE_SPACE" + " = " + availableSpace);
                    }

                    // When the last volume goes, the count drops to 0 and is written as 0.
                    if (numberOfVolumes >= 0) {
                        updates.add("NUMBER_OF_STORAGE_VOLUMES" + " = " + numberOfVolumes);
                    }

                    if (realCapacity >= 0) {
                        updates.add("REAL_CAPACITY" + " = " + realCapacity);
                    }

                    if (remainingManagedSpace > 0) {
                        // The other new pool values are written only when they stay above zero;
                        // the volume count and real capacity may also be written as zero. A value
                        // that would go below that is left as stored rather than set to zero, so
                        // one pool can end up with some columns adjusted and others not.
                        updates.add("REMAINING_MANAGED_SPACE" + " = " + remainingManagedSpace);
                    }

                    if (freeSpace > 0) {
                        updates.add("FREE_SPACE" + " = " + freeSpace);
                    }
                }

                if (ps != null) {
                    try {
                        ps.close();
                    } catch (Exception ignore) { }
                }

                // The UPDATE is built only when at least one column passes its check above, and
                // the timestamp is always set along with those columns.
                if(!updates.isEmpty()) {
                  sql = new StringBuilder()
                      .append("UPDATE ")
                      .append(TResStoragePoolTable.getTablename())
                      .append(" SET ")
                      .append(String.join(", ", updates))
                      .append(" , ")
                      .append("UPDATE_TIMESTAMP")
                      .append(" = ")
                      .append("? where ")
                      .append("POOL_ID")
                      .append(" = ")
                      .append(poolId)
                      .toString();
                }
                ps = connection.prepareStatement(sql);

                ps.setTimestamp(1, CurrentTime.getTimestamp());

                int count = ps.executeUpdate();

                // Committed and published only when exactly one pool row was updated. The old
                // value is recovered by subtracting the capacity again, so in the example the
                // event goes from 1000 to 1100.
                if (count == 1) {
                    connection.commit();
                    NAPIProcessor.publishPropertyChangeEvent(TResStoragePoolTable.getTablename(), poolId, "TOTAL_AVAILABLE_SPACE",
                            Long.valueOf(availableSpace - volCapacity), Long.valueOf(availableSpace), topLevelId);
                }

                // The subsystem is loaded by the top-level id so that its external key can be
                // passed to the post-processing steps.
                StorageSubsystem ss = new StorageSubsystem();
                ss.setSubsystemId(topLevelId);
                ss.retrieve(connection, topLevelId);

                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("DEVICEID", String.valueOf(topLevelId));
                params.put("SUBSYSTEMID", ExternalKeyConverter.getStorageSubsystemKey(ss));

                StoragePoolUpdatePostProcess storagePoolUpdatePostProcess = new StoragePoolUpdatePostProcess();
                // The pool post-processing and the subsystem post-collection run whatever the
                // update count was.
                storagePoolUpdatePostProcess.process(null, params);

                NAPIProcessor.runSubsystemPostCollection((String) ExternalKeyConverter.getStorageSubsystemKey(ss), String.valueOf(topLevelId));
            } catch (Exception e) {
                // Any exception, including from the post-processing, rolls back the connection and
                // is otherwise ignored, so the caller still sees the earlier delete as successful.
                if (connection != null) {
                    try {
                        connection.rollback();
                    } catch (SQLException ie) {
                    }
                }
            } finally {
                if (ps != null) {
                    try {
                        ps.close();
                    } catch (Exception ignore) {
                    }
                }
            }
    }
}
