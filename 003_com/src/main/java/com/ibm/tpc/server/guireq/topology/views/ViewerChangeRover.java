/*
 * Builds a topology view showing the change between two snapshots of the environment, for
 * whichever focus level the request names. getBaseView reads the focus level and the initial and
 * final versions from the request's model id, and builds a base model for that level.
 * getAllSnapshots then loads every consistent snapshot's metadata into that model and records the
 * current-environment snapshot id in the static currEnvSnapshot. getSnapshotTime resolves each
 * requested version to a snapshot present in that metadata, so it must run after the load. Two
 * models are then fetched at the resolved ids, diffed, merged into the base model and returned as
 * response 0. Temporary model ids for some viewers come from a static counter shared by all
 * instances.
 */
package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelOverview;
import com.ibm.tpc.gui.topo.model.GraphModelSwitchL2;
import com.ibm.tpc.gui.topo.model.GraphModelTapeLibraryL2;
import com.ibm.tpc.gui.topo.model.bean.GraphSnapshotMeta;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Enumeration;

public class ViewerChangeRover {

    /**
     * Shared by every instance; each getBaseView call that reaches a level branch replaces it with
     * the result of getAllSnapshots, which may be null when no consistent snapshot lacks a
     * timestamp, so -1 only survives until the first such call.
     */
    public static Integer currEnvSnapshot = new Integer(-1);

    public void getView(Connection con, ViewerRequest rqst,
            ViewerResponse resp, Integer snapshot1, Integer snapshot2)
            throws SQLException {
    }

    /**
     * Selects id, description, time and name of every snapshot flagged consistent. It has no ORDER
     * BY, so rows arrive in whatever order the database returns, and that order feeds the
     * enumeration that getSnapshotTime walks.
     */
    public static final String SELECT_SNAPSHOTS_INFO_ALL = ""
            + "SELECT \tSNAPSHOT.SNAPSHOT_ID, \t"
            + "SNAPSHOT.DESCRIPTION,\t"
            + "SNAPSHOT.SNAPSHOT_TIME,   " + "SNAPSHOT.NAME "
            + "FROM \tT_VIEW_SNAPSHOT_METADATA SNAPSHOT " + "WHERE "
            + "   SNAPSHOT.SNAPSHOT_CONSISTENT = 1";

    /**
     * Get all the snapshots in the view history table that are consistent
     * 
     * @param con
     * @param model
     * @return the id of the snapshot without a timestamp (the current environment)
     * @throws SQLException
     */
    public Integer getAllSnapshots(Connection con, GraphModel model)
            throws SQLException {
        // The statement and result set are held outside the try so the finally block can close
        // whichever of them was opened, even if the query or a row read throws.
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        Integer currentEnvSnapshotId = null;
        try {
            // The query has no parameters, so it runs as prepared without binding anything.
            stmt = con.prepareStatement(SELECT_SNAPSHOTS_INFO_ALL);
            resultSet = stmt.executeQuery();

            // Each consistent snapshot row becomes one GraphSnapshotMeta entry in the caller's
            // model, including the current-environment row.
            while (resultSet.next()) {
                String description = (String) resultSet
                        .getObject("DESCRIPTION");
                String name = (String) resultSet.getObject("NAME");
                // The casts require the driver to return these exact Java types for the columns;
                // any other type throws ClassCastException and stops the load part-way, leaving
                // the entries already put in the model.
                Integer snapshotId = (Integer) resultSet
                        .getObject("SNAPSHOT_ID");
                Timestamp timestamp = (Timestamp) resultSet
                        .getObject("SNAPSHOT_TIME");
                // A null SNAPSHOT_TIME marks the current environment. If several rows have a null
                // time, the last one read wins; if none does, the method returns null.
                if (timestamp == null)
                    currentEnvSnapshotId = new Integer(snapshotId.intValue());
                // The metadata key is built from the id, so snapshot 7 is stored under "meta:7".
                GraphSnapshotMeta meta = new GraphSnapshotMeta(
                        "meta:" + snapshotId);
                meta.setTimestamp(timestamp);
                meta.setName(name);
                meta.setDescription(description);
                meta.setSnapshotId(snapshotId);
                model.put(meta);
            }
        } finally {
            try {
                if (resultSet != null)
                    resultSet.close();
            } catch (SQLException sqle) {
                // Close failures are logged only when tracing is enabled; otherwise they are
                // silently dropped.
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(ViewerRoot.class.getName(),
                            "getTotal", sqle);
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException sqle) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(ViewerRoot.class.getName(),
                            "getTotal", sqle);
            }
        }
        // Null is returned for an empty table as well as for a table whose consistent rows all
        // carry a timestamp.
        return currentEnvSnapshotId;
    }

    /**
     * Same columns as the full query, limited to consistent snapshots whose id lies strictly
     * between the two bound values, so both bounds are excluded: binding 3 and 8 yields ids 4 to 7
     * only.
     */
    public static final String SELECT_SNAPSHOTS_INFO_RANGE = ""
            + "SELECT \tSNAPSHOT.SNAPSHOT_ID, \t"
            + "SNAPSHOT.DESCRIPTION,\t"
            + "SNAPSHOT.SNAPSHOT_TIME,   " + "SNAPSHOT.NAME "
            + "FROM \tT_VIEW_SNAPSHOT_METADATA SNAPSHOT " + "WHERE "
            + "   SNAPSHOT.SNAPSHOT_CONSISTENT = 1 and "
            + "\tSNAPSHOT.SNAPSHOT_ID > ? and "
            + "\tSNAPSHOT.SNAPSHOT_ID < ?";

    /**
     * Get the snapshots between the two input values
     * 
     * @param con
     * @param model
     * @param snapshot1
     * @param snapshot2
     * @throws SQLException
     */
    public void getSnapshotRange(Connection con, GraphModel model,
            Integer snapshot1, Integer snapshot2) throws SQLException {
    }

    /**
     * Given a specific Snapshot, find the snapshot in a model that
     * is surrounding this specific snapshot, preferably with the same value
     * 
     * @param model
     * @param snapshotId
     * @return
     */
    protected Integer getSnapshotTime(GraphModel model, Integer snapshotId) {
        // Returns null when the model holds no snapshot metadata, whatever the requested id,
        // because the loop never assigns other.
        Integer other = null;
        Enumeration metaEnum = null;
        // A null request means "latest": the loop keeps the highest snapshot id seen. For metadata
        // ids 3, 8 and 5 the result is 8.
        if (snapshotId == null) {
            // get the last known snapshot (the current 'now')
            metaEnum = model.enumerate(GraphSnapshotMeta.TYPE);
            while (metaEnum.hasMoreElements()) {
                GraphSnapshotMeta meta = (GraphSnapshotMeta) metaEnum
                        .nextElement();
                // The first entry seeds the running answer so every later entry has something to
                // compare against.
                if (other == null) {
                    other = meta.getSnapshotId();
                } else {
                    // update if we have a later 
                    Integer newId = meta.getSnapshotId();
                    if (other.intValue() < newId.intValue())
                        other = newId;
                }
            }
        } else {
            // get the snapshot closest to a given index (snapshotId)
            metaEnum = model.enumerate(GraphSnapshotMeta.TYPE);
            // A non-null request picks the nearest id by absolute difference. For a request of 6
            // and ids enumerated as 3, 8, 5: 3 is seeded (distance 3), 8 replaces it (distance 2),
            // 5 replaces it (distance 1), giving 5.
            while (metaEnum.hasMoreElements()) {
                GraphSnapshotMeta meta = (GraphSnapshotMeta) metaEnum
                        .nextElement();
                // The first entry is taken without the equality test. If it equals the request its
                // distance is 0, so no later entry can replace it and the result is still the
                // requested id.
                if (other == null) {
                    other = meta.getSnapshotId();
                } else {
                    // The strict greater-than below means ties keep the earlier entry: a request
                    // of 6 with ids 4 then 8 returns 4, and with 8 then 4 returns 8.
                    Integer newId = meta.getSnapshotId();

                    // explicit match
                    if (snapshotId.equals(newId))
                        return snapshotId;

                    // closer match
                    if (Math.abs(other.intValue() - snapshotId.intValue()) > Math
                            .abs(newId.intValue() - snapshotId.intValue()))
                        other = newId;
                }
            }
        }
        return other;
    }

    // counter handing out temporary model ids
    static int tempIds = 0;

    /**
     * Synchronized so concurrent callers each get a distinct value. The post-increment hands out
     * the current value and advances it, so the first call returns 0, and the int counter wraps to
     * negative after Integer.MAX_VALUE.
     */
    public static synchronized int getTmpId() {
        return tempIds++;
    }

    /**
     * Given an input viewer request assumed to have a initial and final
     * version ID set, figure out the best initial and final versions /
     * timestamps available to create the view and add the difference
     * between the two versions to the response.
     */
    public void getBaseView(Connection con, ViewerRequest rqst,
            ViewerResponse resp) throws SQLException {
        final String method = "getBaseView";
        final String className = ViewerRoot.class.getName();

        // our out base model we're going to return back to the client
        GraphModel baseModel = null;

        // tempory change models if we need them
        GraphModel baseModel1 = null;
        GraphModel baseModel2 = null;

        // The request's model id carries the focus level and both requested versions; either
        // version may be null, which getSnapshotTime turns into the latest snapshot.
        GraphModel.ID modelId = rqst.getModelID();

        Integer snapshot1 = modelId.getInitialVersion();
        Integer snapshot2 = modelId.getFinalVersion();
        String level = modelId.getFocusLevel();
        // A single shared cache supplies the snapshot models for the Overview, FabricL0, FabricL2,
        // SwitchL0 and SwitchL2 levels; every other level builds its two models with new viewer
        // instances below.
        ViewerCRCache cache = ViewerCRCache.getInstance();

        // The focus level must be non-null and equal to one of the strings tested in this chain;
        // with any other value no branch runs and baseModel is still null when the versions are
        // set after the chain.
        if (level.equals("Overview")) {
            // The request's model id must be a GraphModelOverview.ID here, or the cast throws
            // ClassCastException before anything is loaded.
            baseModel = new GraphModelOverview((GraphModelOverview.ID) rqst
                    .getModelID());
            traceModel("VIEW_OVERVIEW", "baseModel before",
                    baseModel);

            // load the snapshot metadata and resolve the requested versions
            currEnvSnapshot = getAllSnapshots(con, baseModel);
            // Resolution reads the metadata just put into baseModel, so both ids end up as real
            // consistent snapshots, or null if there are none.
            snapshot1 = getSnapshotTime(baseModel, snapshot1);
            snapshot2 = getSnapshotTime(baseModel, snapshot2);

            // get the differences between model id:XX-YY
            baseModel1 = cache.getView(level, con, rqst, resp, snapshot1);
            traceModel("VIEW_OVERVIEW", "snapshot ID: "
                    + snapshot1, baseModel1);

            baseModel2 = cache.getView(level, con, rqst, resp, snapshot2);
            traceModel("VIEW_OVERVIEW", "snapshot ID: "
                    + snapshot2, baseModel2);
            // The model for the second resolved version is diffed against the model for the first,
            // so swapping the two requested versions reverses the comparison.
            baseModel2.computeSnapshotDifference(baseModel1);

            // The base model, which already holds the snapshot metadata, is prepared with
            // applyBase before the diffed model is appended into it; every branch keeps this
            // order.
            baseModel.applyBase();
            baseModel.appendModel(baseModel2);
            traceModel("VIEW_OVERVIEW", "baseModel after",
                    baseModel);
        } else if (level.equals("FabricL0")) {
            // The FabricL0 base comes from the SAN level-0 viewer called with a null snapshot; the
            // two compared versions then come from the shared cache, as in the Overview branch.
            baseModel = new ViewerSanL0().getView(con, rqst, resp, null);
            traceModel("VIEW_FABRICL0", "baseModel before",
                    baseModel);

            // load the snapshot metadata and resolve the requested versions
            currEnvSnapshot = getAllSnapshots(con, baseModel);
            snapshot1 = getSnapshotTime(baseModel, snapshot1);
            snapshot2 = getSnapshotTime(baseModel, snapshot2);

            // get the differences between model id:XX-YY
            baseModel1 = cache.getView(level, con, rqst, resp, snapshot1);
            traceModel("VIEW_FABRICL0", "snapshot ID: "
                    + snapshot1, baseModel1);

            baseModel2 = cache.getView(level, con, rqst, resp, snapshot2);
            traceModel("VIEW_FABRICL0", "snapshot ID: "
                    + snapshot2, baseModel2);
            baseModel2.computeSnapshotDifference(baseModel1);

            baseModel.applyBase();
            baseModel.appendModel(baseModel2);
            traceModel("VIEW_FABRICL0", "baseModel after",
                    baseModel);
        } else if (level.equals("FabricL2")) {
            // FabricL2 builds its base with the SAN level-1 viewer and, like FabricL0, takes both
            // compared versions from the cache.
            baseModel = new ViewerSanL1().getView(con, rqst, resp, null);
            traceModel("VIEW_FABRICL2", "baseModel before",
                    baseModel);

            // load the snapshot metadata and resolve the requested versions
            currEnvSnapshot = getAllSnapshots(con, baseModel);
            snapshot1 = getSnapshotTime(baseModel, snapshot1);
            snapshot2 = getSnapshotTime(baseModel, snapshot2);

            // get the differences between model id:XX-YY
            baseModel1 = cache.getView(level, con, rqst, resp, snapshot1);
            traceModel("VIEW_FABRICL2", "snapshot ID: "
                    + snapshot1, baseModel1);

            baseModel2 = cache.getView(level, con, rqst, resp, snapshot2);
            traceModel("VIEW_FABRICL2", "snapshot ID: "
                    + snapshot2, baseModel2);
            baseModel2.computeSnapshotDifference(baseModel1);

            baseModel.applyBase();
            baseModel.appendModel(baseModel2);
            traceModel("VIEW_FABRICL2", "baseModel after",
                    baseModel);
        } else if (level.equals("SwitchL0")) {
            // SwitchL0 follows the same cached pattern, with its base built by the switch level-0
            // viewer.
            baseModel = new ViewerSwitchL0().getView(con, rqst, resp, null);
            traceModel("VIEW_SWITCHL0", "baseModel before",
                    baseModel);

            // load the snapshot metadata and resolve the requested versions
            currEnvSnapshot = getAllSnapshots(con, baseModel);
            snapshot1 = getSnapshotTime(baseModel, snapshot1);
            snapshot2 = getSnapshotTime(baseModel, snapshot2);

            // get the change between these two models
            baseModel1 = cache.getView(level, con, rqst, resp, snapshot1);
            traceModel("VIEW_SWITCHL0", "snapshot ID: "
                    + snapshot1, baseModel1);

            baseModel2 = cache.getView(level, con, rqst, resp, snapshot2);
            traceModel("VIEW_SWITCHL0", "snapshot ID: "
                    + snapshot2, baseModel2);
            baseModel2.computeSnapshotDifference(baseModel1);

            baseModel.applyBase();
            baseModel.appendModel(baseModel2);
            traceModel("VIEW_SWITCHL0", "baseModel after",
                    baseModel);
        } else if (level.equals("SwitchL1")) {
            // The switch level-1 viewer takes an extra int from getTmpId, and each of the three
            // models in this branch draws its own value. With the counter at 10 and no concurrent
            // callers, the base gets 10, the first snapshot model 11 and the second 12.
            baseModel = new ViewerSwitchL1().getView(con, rqst, resp,
                    getTmpId(), null);
            traceModel("VIEW_SWITCHL1", "baseModel before",
                    baseModel);

            // load the snapshot metadata and resolve the requested versions
            currEnvSnapshot = getAllSnapshots(con, baseModel);
            snapshot1 = getSnapshotTime(baseModel, snapshot1);
            snapshot2 = getSnapshotTime(baseModel, snapshot2);

            // get the change between these two models
            baseModel1 = new ViewerSwitchL1().getView(con, rqst, resp,
                    getTmpId(), snapshot1);
            traceModel("VIEW_SWITCHL1", "snapshot ID: "
                    + snapshot1, baseModel1);

            baseModel2 = new ViewerSwitchL1().getView(con, rqst, resp,
                    getTmpId(), snapshot2);
            traceModel("VIEW_SWITCHL1", "snapshot ID: "
                    + snapshot2, baseModel2);
            baseModel2.computeSnapshotDifference(baseModel1);

            baseModel.applyBase();
            baseModel.appendModel(baseModel2);
            traceModel("VIEW_SWITCHL1", "baseModel after",
                    baseModel);
        } else if (level.equals("SwitchL2")) {
            // SwitchL2 starts from an empty typed model built straight from the request id, which
            // must be a GraphModelSwitchL2.ID, and copies the zone-data flag from the request
            // before loading metadata.
            baseModel = new GraphModelSwitchL2((GraphModelSwitchL2.ID) rqst
                    .getModelID());
            baseModel.setWithZoneData(rqst.getModelID().isNeedZoneData());
            traceModel("VIEW_SWITCHL2", "baseModel before",
                    baseModel);

            // load the snapshot metadata and resolve the requested versions
            currEnvSnapshot = getAllSnapshots(con, baseModel);
            snapshot1 = getSnapshotTime(baseModel, snapshot1);
            snapshot2 = getSnapshotTime(baseModel, snapshot2);

            // get the change between these two models
            baseModel1 = cache.getView(level, con, rqst, resp, snapshot1);
            traceModel("VIEW_SWITCHL2", "snapshot ID: "
                    + snapshot1, baseModel1);

            baseModel2 = cache.getView(level, con, rqst, resp, snapshot2);
            traceModel("VIEW_SWITCHL2", "snapshot ID: "
                    + snapshot2, baseModel2);
            baseModel2.computeSnapshotDifference(baseModel1);

            baseModel.applyBase();
            baseModel.appendModel(baseModel2);
            traceModel("VIEW_SWITCHL2", "baseModel after",
                    baseModel);
        } else if (level.equals("StorageL0")) {
            // From StorageL0 on, every branch except SwitchL2's sibling cases above builds its
            // compared models through new viewer instances rather than the cache, so each request
            // queries them afresh.
            baseModel = new ViewerStorageL0().getView(con, rqst, resp, null);
            traceModel("VIEW_STORAGEL0", "baseModel before",
                    baseModel);

            // load the snapshot metadata and resolve the requested versions
            currEnvSnapshot = getAllSnapshots(con, baseModel);
            snapshot1 = getSnapshotTime(baseModel, snapshot1);
            snapshot2 = getSnapshotTime(baseModel, snapshot2);

            // get the change between these two models
            baseModel1 = new ViewerStorageL0().getView(con, rqst, resp,
                    snapshot1);
            traceModel("VIEW_STORAGEL0", "snapshot ID: "
                    + snapshot1, baseModel1);

            baseModel2 = new ViewerStorageL0().getView(con, rqst, resp,
                    snapshot2);
            traceModel("VIEW_STORAGEL0", "snapshot ID: "
                    + snapshot2, baseModel2);
            baseModel2.computeSnapshotDifference(baseModel1);

            baseModel.applyBase();
            baseModel.appendModel(baseModel2);
            traceModel("VIEW_STORAGEL0", "baseModel after",
                    baseModel);
        } else if (level.equals("SubsystemL1")) {
            // SubsystemL1 passes null as the snapshot for the base and the resolved ids for the
            // two compared models.
            baseModel = new ViewerSubsystemL1().getView(con, rqst, resp, null);
            traceModel("VIEW_SUBSYSTEML1", "baseModel before",
                    baseModel);

            // load the snapshot metadata and resolve the requested versions
            currEnvSnapshot = getAllSnapshots(con, baseModel);
            snapshot1 = getSnapshotTime(baseModel, snapshot1);
            snapshot2 = getSnapshotTime(baseModel, snapshot2);

            // get the change between these two models
            baseModel1 = new ViewerSubsystemL1().getView(con, rqst, resp,
                    snapshot1);
            traceModel("VIEW_SUBSYSTEML1", "snapshot ID: "
                    + snapshot1, baseModel1);

            baseModel2 = new ViewerSubsystemL1().getView(con, rqst, resp,
                    snapshot2);
            traceModel("VIEW_SUBSYSTEML1", "snapshot ID: "
                    + snapshot2, baseModel2);
            baseModel2.computeSnapshotDifference(baseModel1);

            baseModel.applyBase();
            baseModel.appendModel(baseModel2);
            traceModel("VIEW_SUBSYSTEML1", "baseModel after",
                    baseModel);
        } else if (level.equals("SubsystemL2")) {
            // SubsystemL2 repeats the SubsystemL1 sequence with its own level-2 viewer.
            baseModel = new ViewerSubsystemL2().getView(con, rqst, resp, null);
            traceModel("VIEW_SUBSYSTEML2", "baseModel before",
                    baseModel);

            // load the snapshot metadata and resolve the requested versions
            currEnvSnapshot = getAllSnapshots(con, baseModel);
            snapshot1 = getSnapshotTime(baseModel, snapshot1);
            snapshot2 = getSnapshotTime(baseModel, snapshot2);

            // get the change between these two models
            baseModel1 = new ViewerSubsystemL2().getView(con, rqst, resp,
                    snapshot1);
            traceModel("VIEW_SUBSYSTEML2", "snapshot ID: "
                    + snapshot1, baseModel1);

            baseModel2 = new ViewerSubsystemL2().getView(con, rqst, resp,
                    snapshot2);
            traceModel("VIEW_SUBSYSTEML2", "snapshot ID: "
                    + snapshot2, baseModel2);
            baseModel2.computeSnapshotDifference(baseModel1);

            baseModel.applyBase();
            baseModel.appendModel(baseModel2);
            traceModel("VIEW_SUBSYSTEML2", "baseModel after",
                    baseModel);
        } else if (level.equals("TapeLibraryL1")) {
            // TapeLibraryL1 uses the tape library level-1 viewer for all three models, the base
            // with a null snapshot.
            baseModel = new ViewerTapeLibraryL1().getView(con, rqst, resp,
                    null);
            traceModel("VIEW_TAPELIBRARYL1", "baseModel before",
                    baseModel);

            // load the snapshot metadata and resolve the requested versions
            currEnvSnapshot = getAllSnapshots(con, baseModel);
            snapshot1 = getSnapshotTime(baseModel, snapshot1);
            snapshot2 = getSnapshotTime(baseModel, snapshot2);

            // get the change between these two models
            baseModel1 = new ViewerTapeLibraryL1().getView(con, rqst, resp,
                    snapshot1);
            traceModel("VIEW_TAPELIBRARYL1", "snapshot ID: "
                    + snapshot1, baseModel1);

            baseModel2 = new ViewerTapeLibraryL1().getView(con, rqst, resp,
                    snapshot2);
            traceModel("VIEW_TAPELIBRARYL1", "snapshot ID: "
                    + snapshot2, baseModel2);
            baseModel2.computeSnapshotDifference(baseModel1);

            baseModel.applyBase();
            baseModel.appendModel(baseModel2);
            traceModel("VIEW_TAPELIBRARYL1", "baseModel after",
                    baseModel);
        } else if (level.equals("TapeLibraryL2")) {
            // As with SwitchL2, the base is an empty typed model built from the request id, which
            // must be a GraphModelTapeLibraryL2.ID, with the request's zone-data flag copied onto
            // it; the compared models come from the level-2 viewer.
            baseModel = new GraphModelTapeLibraryL2(
                    (GraphModelTapeLibraryL2.ID) rqst.getModelID());
            baseModel.setWithZoneData(rqst.getModelID().isNeedZoneData());
            traceModel("VIEW_TAPELIBRARYL2", "baseModel before",
                    baseModel);

            // load the snapshot metadata and resolve the requested versions
            currEnvSnapshot = getAllSnapshots(con, baseModel);
            snapshot1 = getSnapshotTime(baseModel, snapshot1);
            snapshot2 = getSnapshotTime(baseModel, snapshot2);

            // get the change between these two models
            baseModel1 = new ViewerTapeLibraryL2().getView(con, rqst, resp,
                    snapshot1);
            traceModel("VIEW_TAPELIBRARYL2", "snapshot ID: "
                    + snapshot1, baseModel1);

            baseModel2 = new ViewerTapeLibraryL2().getView(con, rqst, resp,
                    snapshot2);
            traceModel("VIEW_TAPELIBRARYL2", "snapshot ID: "
                    + snapshot2, baseModel2);
            baseModel2.computeSnapshotDifference(baseModel1);

            baseModel.applyBase();
            baseModel.appendModel(baseModel2);
            traceModel("VIEW_TAPELIBRARYL2", "baseModel after",
                    baseModel);
        } else if (level.equals("ComputerL0")) {
            // ComputerL0 draws all three models from the server level-0 viewer.
            baseModel = new ViewerServerL0().getView(con, rqst, resp, null);
            traceModel("VIEW_COMPUTERL0", "baseModel before",
                    baseModel);

            // load the snapshot metadata and resolve the requested versions
            currEnvSnapshot = getAllSnapshots(con, baseModel);
            snapshot1 = getSnapshotTime(baseModel, snapshot1);
            snapshot2 = getSnapshotTime(baseModel, snapshot2);

            // get the change between these two models
            baseModel1 = new ViewerServerL0().getView(con, rqst, resp,
                    snapshot1);
            traceModel("VIEW_COMPUTERL0", "snapshot ID: "
                    + snapshot1, baseModel1);

            baseModel2 = new ViewerServerL0().getView(con, rqst, resp,
                    snapshot2);
            traceModel("VIEW_COMPUTERL0", "snapshot ID: "
                    + snapshot2, baseModel2);
            baseModel2.computeSnapshotDifference(baseModel1);

            baseModel.applyBase();
            baseModel.appendModel(baseModel2);
            traceModel("VIEW_COMPUTERL0", "baseModel after",
                    baseModel);
        } else if (level.equals("ComputerL1")) {
            // ComputerL1 passes ViewerConstants.INVALID_SNAPSHOT_ID for the base model rather than
            // null, and, like SwitchL1 and OtherL1, hands each of its three models its own
            // temporary id.
            baseModel = new ViewerServerL1().getView(con, rqst, resp,
                    getTmpId(), ViewerConstants.INVALID_SNAPSHOT_ID);
            traceModel("VIEW_COMPUTERL1", "baseModel before",
                    baseModel);

            // load the snapshot metadata and resolve the requested versions
            currEnvSnapshot = getAllSnapshots(con, baseModel);
            snapshot1 = getSnapshotTime(baseModel, snapshot1);
            snapshot2 = getSnapshotTime(baseModel, snapshot2);

            // get the change between these two models
            baseModel1 = new ViewerServerL1().getView(con, rqst, resp,
                    getTmpId(), snapshot1);
            traceModel("VIEW_COMPUTERL1", "snapshot ID: "
                    + snapshot1, baseModel1);

            baseModel2 = new ViewerServerL1().getView(con, rqst, resp,
                    getTmpId(), snapshot2);
            traceModel("VIEW_COMPUTERL1", "snapshot ID: "
                    + snapshot2, baseModel2);
            baseModel2.computeSnapshotDifference(baseModel1);

            baseModel.applyBase();
            baseModel.appendModel(baseModel2);
            traceModel("VIEW_COMPUTERL1", "baseModel after",
                    baseModel);
        } else if (level.equals("ComputerL2")) {
            // ComputerL2 follows the plain uncached pattern with the server level-2 viewer.
            baseModel = new ViewerServerL2().getView(con, rqst, resp, null);
            traceModel("VIEW_COMPUTERL2", "baseModel before",
                    baseModel);

            // load the snapshot metadata and resolve the requested versions
            currEnvSnapshot = getAllSnapshots(con, baseModel);
            snapshot1 = getSnapshotTime(baseModel, snapshot1);
            snapshot2 = getSnapshotTime(baseModel, snapshot2);

            // get the change between these two models
            baseModel1 = new ViewerServerL2().getView(con, rqst, resp,
                    snapshot1);
            traceModel("VIEW_COMPUTERL2", "snapshot ID: "
                    + snapshot1, baseModel1);

            baseModel2 = new ViewerServerL2().getView(con, rqst, resp,
                    snapshot2);
            traceModel("VIEW_COMPUTERL2", "snapshot ID: "
                    + snapshot2, baseModel2);
            baseModel2.computeSnapshotDifference(baseModel1);

            baseModel.applyBase();
            baseModel.appendModel(baseModel2);
            traceModel("VIEW_COMPUTERL2", "baseModel after",
                    baseModel);
        } else if (level.equals("SRGL0")) {
            // SRGL0 builds all three models with separate ViewerSRGL0 instances, the base with a
            // null snapshot.
            baseModel = new ViewerSRGL0().getView(con, rqst, resp, null);
            traceModel("VIEW_SRGL0", "baseModel before",
                    baseModel);

            // load the snapshot metadata and resolve the requested versions
            currEnvSnapshot = getAllSnapshots(con, baseModel);
            snapshot1 = getSnapshotTime(baseModel, snapshot1);
            snapshot2 = getSnapshotTime(baseModel, snapshot2);

            // get the change between these two models
            baseModel1 = new ViewerSRGL0().getView(con, rqst, resp, snapshot1);
            traceModel("VIEW_SRGL0", "snapshot ID: "
                    + snapshot1, baseModel1);

            baseModel2 = new ViewerSRGL0().getView(con, rqst, resp, snapshot2);
            traceModel("VIEW_SRGL0", "snapshot ID: "
                    + snapshot2, baseModel2);
            baseModel2.computeSnapshotDifference(baseModel1);

            baseModel.applyBase();
            baseModel.appendModel(baseModel2);
            traceModel("VIEW_SRGL0", "baseModel after", baseModel);
        } else if (level.equals("SRGL2")) {
            // SRGL2 repeats the SRGL0 sequence with ViewerSRGL2.
            baseModel = new ViewerSRGL2().getView(con, rqst, resp, null);
            traceModel("VIEW_SRGL2", "baseModel before",
                    baseModel);

            // load the snapshot metadata and resolve the requested versions
            currEnvSnapshot = getAllSnapshots(con, baseModel);
            snapshot1 = getSnapshotTime(baseModel, snapshot1);
            snapshot2 = getSnapshotTime(baseModel, snapshot2);

            // get the change between these two models
            baseModel1 = new ViewerSRGL2().getView(con, rqst, resp, snapshot1);
            traceModel("VIEW_SRGL2", "snapshot ID: "
                    + snapshot1, baseModel1);

            baseModel2 = new ViewerSRGL2().getView(con, rqst, resp, snapshot2);
            traceModel("VIEW_SRGL2", "snapshot ID: "
                    + snapshot2, baseModel2);
            baseModel2.computeSnapshotDifference(baseModel1);

            baseModel.applyBase();
            baseModel.appendModel(baseModel2);
            traceModel("VIEW_SRGL2", "baseModel after", baseModel);
        } else if (level.equals("OtherL0")) {
            // OtherL0 follows the same uncached sequence with ViewerOtherL0.
            baseModel = new ViewerOtherL0().getView(con, rqst, resp, null);
            traceModel("VIEW_OTHERL0", "baseModel before",
                    baseModel);

            // load the snapshot metadata and resolve the requested versions
            currEnvSnapshot = getAllSnapshots(con, baseModel);
            snapshot1 = getSnapshotTime(baseModel, snapshot1);
            snapshot2 = getSnapshotTime(baseModel, snapshot2);

            // get the change between these two models
            baseModel1 = new ViewerOtherL0().getView(con, rqst, resp, snapshot1);
            traceModel("VIEW_OTHERL0", "snapshot ID: "
                    + snapshot1, baseModel1);

            baseModel2 = new ViewerOtherL0().getView(con, rqst, resp, snapshot2);
            traceModel("VIEW_OTHERL0", "snapshot ID: "
                    + snapshot2, baseModel2);
            baseModel2.computeSnapshotDifference(baseModel1);

            baseModel.applyBase();
            baseModel.appendModel(baseModel2);
            traceModel("VIEW_OTHERL0", "baseModel after", baseModel);
        } else if (level.equals("OtherL1")) {
            // OtherL1 is the third viewer that takes a temporary id, drawing one per model in the
            // same order as SwitchL1.
            baseModel = new ViewerOtherL1().getView(con, rqst, resp, getTmpId(), null);
            traceModel("VIEW_OTHERL1", "baseModel before",
                    baseModel);

            // load the snapshot metadata and resolve the requested versions
            currEnvSnapshot = getAllSnapshots(con, baseModel);
            snapshot1 = getSnapshotTime(baseModel, snapshot1);
            snapshot2 = getSnapshotTime(baseModel, snapshot2);

            // get the change between these two models
            baseModel1 = new ViewerOtherL1().getView(con, rqst, resp, getTmpId(), snapshot1);
            traceModel("VIEW_OTHERL1", "snapshot ID: "
                    + snapshot1, baseModel1);

            baseModel2 = new ViewerOtherL1().getView(con, rqst, resp, getTmpId(), snapshot2);
            traceModel("VIEW_OTHERL1", "snapshot ID: "
                    + snapshot2, baseModel2);
            baseModel2.computeSnapshotDifference(baseModel1);

            baseModel.applyBase();
            baseModel.appendModel(baseModel2);
            traceModel("VIEW_OTHERL1", "baseModel after", baseModel);
        } else if (level.equals("OtherL2")) {
            // OtherL2 is the last level handled and uses the same uncached sequence as OtherL0.
            baseModel = new ViewerOtherL2().getView(con, rqst, resp, null);
            traceModel("VIEW_OTHERL2", "baseModel before",
                    baseModel);

            // load the snapshot metadata and resolve the requested versions
            currEnvSnapshot = getAllSnapshots(con, baseModel);
            snapshot1 = getSnapshotTime(baseModel, snapshot1);
            snapshot2 = getSnapshotTime(baseModel, snapshot2);

            // get the change between these two models
            baseModel1 = new ViewerOtherL2().getView(con, rqst, resp, snapshot1);
            traceModel("VIEW_OTHERL2", "snapshot ID: "
                    + snapshot1, baseModel1);

            baseModel2 = new ViewerOtherL2().getView(con, rqst, resp, snapshot2);
            traceModel("VIEW_OTHERL2", "snapshot ID: "
                    + snapshot2, baseModel2);
            baseModel2.computeSnapshotDifference(baseModel1);

            baseModel.applyBase();
            baseModel.appendModel(baseModel2);
            traceModel("VIEW_OTHERL2", "baseModel after", baseModel);
        } 

        // update model versions
        baseModel.setInitialVersion(snapshot1);
        baseModel.setFinalVersion(snapshot2);

        // return the response
        resp.addResponse(0, baseModel);
    }

    /**
     * Dump the contents of a model including ID and all modelobjects
     * of the model
     */
    private void traceModel(String view, String desc, GraphModel model) {
        // Both constants exist only to label the trace lines below.
        final String method = "traceModel";
        final String className = ViewerChangeRover.class.getName();
        // dumpStore is called only inside this check, so the cost of dumping the whole model is
        // paid only while tracing is enabled.
        if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(1, className, method,
                    "*** CR " + view + ": " + desc + " ***");
            TraceLogger.traceMessage(1, className, method,
                    model.dumpStore());
        }
    }
}
