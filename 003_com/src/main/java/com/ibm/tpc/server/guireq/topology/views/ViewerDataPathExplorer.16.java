package com.ibm.tpc.server.guireq.topology.views;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Disk;
import com.syrerio.itsrm.logging.TraceLogger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public class ViewerDataPathExplorer extends ViewerSanL1 {

    protected final static String className = ViewerDataPathExplorer.class.getName();

    public void getDisksFromInitiatorSVCs(Connection con, GraphModel model, HashMap entityMap,
            int focusType, Integer focusId, // id associated with current query
            boolean withPerformance) throws SQLException {

        if (TraceLogger.enableTrace) TraceLogger.entry(className, "getDisksFromInitiatorSVCs", "");

        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        String query = null;

        switch (focusType) {
        // All four queries select the same columns and differ only in how the temporary entity row
        // is joined to the data path: by initiator, disk, subsystem or volume. Keep the select
        // lists in step, since the row loop and the populator read them by column name.
        case 1:
            // focus entity is the initiator subsystem
            query = "SELECT DISTINCT "
                + "    CASE WHEN T_RES_STORAGE_EXTENT.DISPLAY_NAME IS NOT NULL "
                + " and RTRIM(T_RES_STORAGE_EXTENT.DISPLAY_NAME) != '' THEN T_RES_STORAGE_EXTENT.DISPLAY_NAME "
                + "         ELSE"
                + "'<'|| 'xxx' || '>' || "
                + "CASE WHEN T_RES_STORAGE_EXTENT.SERIAL_NUMBER IS NOT NULL THEN '-<' || T_RES_STORAGE_EXTENT.SERIAL_NUMBER || '>' ELSE '' END || "
                + "'-<' || 'xxx' || '>' "
                + "\t END DISPLAY_NAME,"
                + "    T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID,"
                + "    CAST((T_RES_STORAGE_EXTENT.TOTAL_CAPACITY *512) AS BIGINT) CAPACITY,"
                + "    T_RES_STORAGE_EXTENT.OPERATIONAL_STATUS OPERATIONAL_STATUS,"
                + "    CAST(NULL as INTEGER) DETECTABLE,"
                + "    CAST(NULL as INTEGER) CONSOLIDATED_STATUS,"
                + "    T_RES_STORAGE_EXTENT.SERIAL_NUMBER SERIAL_NUMBER,"
                + "    CAST(NULL as CHAR) MODEL,"
                + "    CAST(NULL as CHAR)VENDOR,"
                + "    T_RES_STORAGE_EXTENT.IS_VIRTUAL  ,"
                + "    0 as IS_ENCRYPTABLE,"
                + "    0 as IS_ENCRYPTED,"
                + " \t0 as IS_SOLID_STATE ,"
                + " \tDATAPATH.DISK_ID DISK_ID,"
                + " \t'subsystem:' PREFIX_ID,"
                + " \tDATAPATH.INITIATOR_ID SVC_ID "
                + "FROM "
                + "\tT_VIEW_VDISKDATAPATH DATAPATH,"
                + " \tT_RES_STORAGE_EXTENT T_RES_STORAGE_EXTENT,"
                + " \tT_RES_TMP_TOPOLOGY_ENTITY TMP "
                + "WHERE "
                + "\tTMP.ID = ? and "
                + "DATAPATH.ID = TMP.ID and "
                + "\tTMP.PREFIX_ID = DATAPATH.INITIATOR_PREFIX_ID and "
                + "\tTMP.ENTITY_ID = DATAPATH.INITIATOR_ID and "
                + "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
                + "\tT_RES_STORAGE_EXTENT.SUBSYSTEM_ID = DATAPATH.INITIATOR_ID and "
                + "\tT_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = DATAPATH.DISK_ID ";

            break;

        case 2:
            // focus entity is the disk itself
            query = "SELECT DISTINCT "
                + "    CASE WHEN T_RES_STORAGE_EXTENT.DISPLAY_NAME IS NOT NULL "
                + " and RTRIM(T_RES_STORAGE_EXTENT.DISPLAY_NAME) != '' THEN T_RES_STORAGE_EXTENT.DISPLAY_NAME "
                + "         ELSE"
                + "'<'|| 'xxx' || '>' || "
                + "CASE WHEN T_RES_STORAGE_EXTENT.SERIAL_NUMBER IS NOT NULL THEN '-<' || T_RES_STORAGE_EXTENT.SERIAL_NUMBER || '>' ELSE '' END || "
                + "'-<' || 'xxx' || '>' "
                + "\t END DISPLAY_NAME,"
                + "    T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID,"
                + "    CAST((T_RES_STORAGE_EXTENT.TOTAL_CAPACITY *512) AS BIGINT) CAPACITY,"
                + "    T_RES_STORAGE_EXTENT.OPERATIONAL_STATUS OPERATIONAL_STATUS,"
                + "    CAST(NULL as INTEGER) DETECTABLE,"
                + "    CAST(NULL as INTEGER) CONSOLIDATED_STATUS,"
                + "    T_RES_STORAGE_EXTENT.SERIAL_NUMBER SERIAL_NUMBER,"
                + "    CAST(NULL as CHAR) MODEL,"
                + "    CAST(NULL as CHAR)VENDOR,"
                + "    T_RES_STORAGE_EXTENT.IS_VIRTUAL  ,"
                + "    0 as IS_ENCRYPTABLE,"
                + "    0 as IS_ENCRYPTED,"
                + " \t0 as IS_SOLID_STATE ,"
                + " \tDATAPATH.DISK_ID DISK_ID,"
                + " \t'subsystem:' PREFIX_ID,"
                + " \tDATAPATH.INITIATOR_ID SVC_ID "
                + "FROM "
                + "\tT_VIEW_VDISKDATAPATH DATAPATH,"
                + " \tT_RES_STORAGE_EXTENT T_RES_STORAGE_EXTENT,"
                + " \tT_RES_TMP_TOPOLOGY_ENTITY TMP "
                + "WHERE "
                + "\tTMP.ID = ? and "
                + "DATAPATH.ID = TMP.ID and "
                + "\tTMP.ENTITY_ID = DATAPATH.DISK_ID and "
                + "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
                + "\tT_RES_STORAGE_EXTENT.SUBSYSTEM_ID = DATAPATH.INITIATOR_ID and "
                + "\tT_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = DATAPATH.DISK_ID ";

            break;

        case 3:
            // focus entity is the subsystem holding the volumes
            query = "SELECT DISTINCT "
                + "    CASE WHEN T_RES_STORAGE_EXTENT.DISPLAY_NAME IS NOT NULL "
                + " and RTRIM(T_RES_STORAGE_EXTENT.DISPLAY_NAME) != '' THEN T_RES_STORAGE_EXTENT.DISPLAY_NAME "
                + "         ELSE"
                + "'<'|| 'xxx' || '>' || "
                + "CASE WHEN T_RES_STORAGE_EXTENT.SERIAL_NUMBER IS NOT NULL THEN '-<' || T_RES_STORAGE_EXTENT.SERIAL_NUMBER || '>' ELSE '' END || "
                + "'-<' || 'xxx' || '>' "
                + "\t END DISPLAY_NAME,"
                + "    T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID,"
                + "    CAST((T_RES_STORAGE_EXTENT.TOTAL_CAPACITY *512) AS BIGINT) CAPACITY,"
                + "    T_RES_STORAGE_EXTENT.OPERATIONAL_STATUS OPERATIONAL_STATUS,"
                + "    CAST(NULL as INTEGER) DETECTABLE,"
                + "    CAST(NULL as INTEGER) CONSOLIDATED_STATUS,"
                + "    T_RES_STORAGE_EXTENT.SERIAL_NUMBER SERIAL_NUMBER,"
                + "    CAST(NULL as CHAR) MODEL,"
                + "    CAST(NULL as CHAR)VENDOR,"
                + "    T_RES_STORAGE_EXTENT.IS_VIRTUAL  ,"
                + "    0 as IS_ENCRYPTABLE,"
                + "    0 as IS_ENCRYPTED,"
                + " \t0 as IS_SOLID_STATE ,"
                + " \tDATAPATH.DISK_ID DISK_ID,"
                + " \t'subsystem:' PREFIX_ID,"
                + " \tDATAPATH.INITIATOR_ID SVC_ID "
                + "FROM "
                + "\tT_VIEW_VDISKDATAPATH DATAPATH,"
                + " \tT_RES_STORAGE_EXTENT T_RES_STORAGE_EXTENT,"
                + " \tT_RES_TMP_TOPOLOGY_ENTITY TMP "
                + "WHERE "
                + "\tTMP.ID = ? and "
                + "DATAPATH.ID = TMP.ID and "
                + "\tTMP.PREFIX_ID = DATAPATH.SUBSYSTEM_PREFIX_ID and "
                + "\tTMP.ENTITY_ID = DATAPATH.SUBSYSTEM_ID and "
                + "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
                + "\tT_RES_STORAGE_EXTENT.SUBSYSTEM_ID = DATAPATH.INITIATOR_ID and "
                + "\tT_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = DATAPATH.DISK_ID ";

            break;

        case 4:
            // focus entity is a volume
            query = "SELECT DISTINCT "
                + "    CASE WHEN T_RES_STORAGE_EXTENT.DISPLAY_NAME IS NOT NULL "
                + " and RTRIM(T_RES_STORAGE_EXTENT.DISPLAY_NAME) != '' THEN T_RES_STORAGE_EXTENT.DISPLAY_NAME "
                + "         ELSE"
                + "'<'|| 'xxx' || '>' || "
                + "CASE WHEN T_RES_STORAGE_EXTENT.SERIAL_NUMBER IS NOT NULL THEN '-<' || T_RES_STORAGE_EXTENT.SERIAL_NUMBER || '>' ELSE '' END || "
                + "'-<' || 'xxx' || '>' "
                + "\t END DISPLAY_NAME,"
                + "    T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID,"
                + "    CAST((T_RES_STORAGE_EXTENT.TOTAL_CAPACITY *512) AS BIGINT) CAPACITY,"
                + "    T_RES_STORAGE_EXTENT.OPERATIONAL_STATUS OPERATIONAL_STATUS,"
                + "    CAST(NULL as INTEGER) DETECTABLE,"
                + "    CAST(NULL as INTEGER) CONSOLIDATED_STATUS,"
                + "    T_RES_STORAGE_EXTENT.SERIAL_NUMBER SERIAL_NUMBER,"
                + "    CAST(NULL as CHAR) MODEL,"
                + "    CAST(NULL as CHAR)VENDOR,"
                + "    T_RES_STORAGE_EXTENT.IS_VIRTUAL  ,"
                + "    0 as IS_ENCRYPTABLE,"
                + "    0 as IS_ENCRYPTED,"
                + " \t0 as IS_SOLID_STATE ,"
                + " \tDATAPATH.DISK_ID DISK_ID,"
                + " \t'subsystem:' PREFIX_ID,"
                + " \tDATAPATH.INITIATOR_ID SVC_ID "
                + "FROM "
                + "\tT_VIEW_VDISKDATAPATH DATAPATH,"
                + " \tT_RES_STORAGE_EXTENT T_RES_STORAGE_EXTENT,"
                + " \tT_RES_TMP_TOPOLOGY_ENTITY TMP "
                + "WHERE "
                + "\tTMP.ID = ? and "
                + "DATAPATH.ID = TMP.ID and "
                + "\tTMP.ENTITY_ID = DATAPATH.VOLUME_ID and "
                + "\t'subsystem:' = DATAPATH.INITIATOR_PREFIX_ID and "
                + "\tT_RES_STORAGE_EXTENT.SUBSYSTEM_ID = DATAPATH.INITIATOR_ID and "
                + "\tT_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = DATAPATH.DISK_ID ";
            break;
        }

        try {
            // If focusType is not 1 to 4, query stays null and prepareStatement fails, so callers
            // must pass one of the four handled focus types.
            stmt = con.prepareStatement(query);
            // Every branch has exactly one placeholder, TMP.ID; the temporary topology entity rows
            // for this query are selected by focusId, so the same id must have been used to fill
            // T_RES_TMP_TOPOLOGY_ENTITY before this call.
            stmt.setObject(1, focusId);
            resultSet = stmt.executeQuery();

            while (resultSet.next()) {

                // PREFIX_ID is the constant 'subsystem:' in every branch, so svcId becomes, for
                // example, "subsystem:42" for initiator id 42; this must match the keys already
                // stored in entityMap for subsystems.
                String svcPrefixId = (String) resultSet.getObject("PREFIX_ID");
                Integer svcID = (Integer) resultSet.getObject("SVC_ID");
                Integer diskId = (Integer) resultSet.getObject("DISK_ID");

                String svcId = svcPrefixId + svcID;
                String diskKey = "disk:" + diskId;

                GraphDisk gDisk = new GraphDisk(diskKey);
                // Tiering is looked up per row, so a disk reached through several initiators costs
                // one lookup per row even after DISTINCT.
                HashMap<String, String> tiers = getTieringInfo(con, diskId, svcID, ViewerConstants.INVALID_SNAPSHOT_ID);
                populator.populateStorageDisk(resultSet, gDisk, true, tiers);

                // Subsystems are not created here; they must already be in entityMap from an
                // earlier step, and rows whose initiator is absent are dropped without adding the
                // disk or link.
                GraphSubsystem gSVC = (GraphSubsystem) entityMap.get(svcId);
                if (gSVC == null) {

                    if (TraceLogger.enableTrace) TraceLogger.traceMessage(1,
                            className, "getDisksFromInitiatorSVCs", "SVC not found: " + svcId);

                    continue;
                }

                // The disk is stored before the performance lookup, so it is in the model and map
                // even if that lookup throws.
                model.put(gDisk);
                entityMap.put(diskKey, gDisk);

                // Performance is only fetched for subsystems whose type is SVC, compared without
                // regard to case, because the metrics query reads managed disk statistics only.
                if (withPerformance && "SVC".equalsIgnoreCase(gSVC.getType())) {

                    getSVCDiskPerformance(con, model, entityMap, gSVC, diskId, gDisk);
                }

                // Storing again under the same key replaces the earlier entry with the same
                // object, after any performance data has been attached.
                model.put(gDisk);
                entityMap.put(diskKey, gDisk);

                // The link key combines subsystem key and disk id, for example
                // "server2disk:subsystem:42,7", so a disk shared by two initiators gets one link
                // per initiator while a repeated pair overwrites its earlier link.
                String svc2diskKey = "server2disk:" + svcId + ',' + diskId;
                GraphSubsystem2Disk svc2disk = new GraphSubsystem2Disk(svc2diskKey);
                svc2disk.setDiskID((GraphDisk.ID) gDisk.getEntityID());
                svc2disk.setSubsystemID((GraphSubsystem.ID) gSVC.getEntityID());
                model.put(svc2disk);
                entityMap.put(svc2diskKey, svc2disk);
            }
        } finally {

            // Each close is tried separately and its failure only traced, so a failed result set
            // close still lets the statement close, and no close error hides an exception from the
            // query.
            try {
                if (resultSet != null) resultSet.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) TraceLogger.exception(className,
                        "getDisksFromInitiatorSVCs", e);
            }

            try {
                if (stmt != null) stmt.close();
            } catch (SQLException e) {

                if (TraceLogger.enableTrace) TraceLogger.exception(className,
                        "getDisksFromInitiatorSVCs", e);
            }
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(className, "getDisksFromInitiatorSVCs", "");
    }

    /**
     * Runs one metrics query for a single disk and passes its first row, if any, to
     * ViewerSubsystemL2 to attach performance data to the disk and its subsystem link.
     */
    public void getSVCDiskPerformance(Connection con, GraphModel model, HashMap entityMap,
            GraphSubsystem gSVC, Integer diskId, GraphDisk gDisk) throws SQLException {

        if (TraceLogger.enableTrace) TraceLogger.entry(className, "getSVCDiskPerformance", "");

        String query = null;

        // The latest sample per extent is found by taking the maximum of START_DATE_DEV +
        // START_TIME_DEV*0.000001, which orders samples first by date and then by time within the
        // date, and then joining back on that same expression. All joins are left outer joins, so
        // the extent row is still returned when it has no samples, no exceptions or no physical
        // volume.
        query = ViewerSubsystemL2
        .getQuery(
                ViewerSubsystemL2.getMetrics(con, 4, 11),
                        "SELECT"
                        + "   distinct  "
                        + "    CASE WHEN T_RES_STORAGE_EXTENT.DISPLAY_NAME IS NOT NULL "
                        + " and RTRIM(T_RES_STORAGE_EXTENT.DISPLAY_NAME) != '' THEN T_RES_STORAGE_EXTENT.DISPLAY_NAME "
                        + "         ELSE"
                        + "'<'|| 'xxx' || '>' || "
                        + "CASE WHEN T_RES_STORAGE_EXTENT.SERIAL_NUMBER IS NOT NULL THEN '-<' || T_RES_STORAGE_EXTENT.SERIAL_NUMBER || '>' ELSE '' END || "
                        + "'-<' || 'xxx' || '>' "
                        + "\t END DISPLAY_NAME,"
                        + "    T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID,"
                        + "    CAST((T_RES_STORAGE_EXTENT.TOTAL_CAPACITY *512) AS BIGINT) CAPACITY,"
                        + "    T_RES_STORAGE_EXTENT.OPERATIONAL_STATUS OPERATIONAL_STATUS,"
                        + "    CAST(NULL as INTEGER) DETECTABLE,"
                        + "    CAST(NULL as INTEGER) CONSOLIDATED_STATUS,"
                        + "    T_RES_STORAGE_EXTENT.SERIAL_NUMBER SERIAL_NUMBER,"
                        + "    CAST(NULL as CHAR) MODEL,"
                        + "    CAST(NULL as CHAR)VENDOR,"
                        + "    T_RES_STORAGE_EXTENT.IS_VIRTUAL  ,"
                        + "    T_RES_PHYSICAL_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE,"
                        + "    T_RES_PHYSICAL_VOLUME.IS_ENCRYPTED IS_ENCRYPTED,"
                        + " \tT_RES_PHYSICAL_VOLUME.IS_SOLID_STATE " + "    "
                        + ",CASE "
                        + " WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS "
                        + "  ",

                        "FROM    "
                        + "\tT_RES_STORAGE_EXTENT "
                        + "left outer join " + "("
                        + "SELECT  " + "\tS.TIME_ID, "
                        + "\tS.ELEMENT_ID, " + "\tS.NUM_NODES, "
                        + "\tS.INTERVAL_LEN, " + "\tS.READ_IO, "
                        + "\tS.WRITE_IO, " + "\tS.READ_KB, "
                        + "\tS.WRITE_KB, " + "\tS.READ_Q_TIME, "
                        + "\tS.WRITE_Q_TIME, "
                        + "\tS.READ_E_TIME, "
                        + "\tS.WRITE_E_TIME " + "FROM " + "\tT_RES_STORAGE_EXTENT, "
                        + "\t(SELECT           " + "MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID,         "
                        + "EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID     " + "FROM           "
                        + "T_PRF_TIMEINDEX TS, T_PRF_SVC_MDISK S,         " + "T_RES_STORAGE_EXTENT EXTENT     "
                        + "WHERE       " + "TS.COMP_TYPE = 11 and       "
                        + "TS.SUMM_TYPE = 1 and           " + "TS.TIME_ID = S.TIME_ID and           "
                        + "S.ELEMENT_ID = EXTENT.STORAGE_EXTENT_ID       " + "GROUP BY "
                        + "EXTENT.STORAGE_EXTENT_ID)  TS2EXTENT,     "
                        + "T_PRF_TIMEINDEX TS,     " + "T_PRF_SVC_MDISK S "
                        + "WHERE     " + "TS2EXTENT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and "
                        + "\tTS.COMP_TYPE = 11 " + " and" + " \tTS.SUMM_TYPE = 1 and  "
                        + "\tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2EXTENT.STORAGE_EXTENT_ID) S"
                        + " on " + "\tT_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = S.ELEMENT_ID "

                        + "left outer join    " + "(   SELECT           "
                        + "EXC.COMP_ID,           "
                        + "MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0                     "
                        + "WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2                     "
                        + "ELSE 1 END) STATUS        "
                        + "FROM           "
                        + "T_PRF_EXCEPTION EXC,           "
                        + "T_PRF_TIMEINDEX TIMEINDEX        "
                        + "WHERE           "
                        + "EXC.TIME_ID=TIMEINDEX.TIME_ID and           "
                        + "TIMEINDEX.COMP_TYPE = 11 and           "
                        + "TIMEINDEX.SUMM_TYPE = 1        "
                        + "GROUP BY           "
                        + "EXC.COMP_ID     "
                        + ") TMP2 on TMP2.COMP_ID"
                        + "=T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID "

                        + "left outer join " + "\tT_RES_PHYSICALVOLUME2EXTENT pv2e ON "
                        + "pv2e.STORAGE_EXTENT_ID=T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID "
                        + "left outer join "
                        + "\tT_RES_PHYSICAL_VOLUME T_RES_PHYSICAL_VOLUME ON "
                        + "T_RES_PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = pv2e.PHYSICAL_VOLUME_ID "
                        + "\tWHERE " + "  "
                        + "\tT_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = ?", false, null);

        PreparedStatement stmt2 = null;
        ResultSet resultSet2 = null;

        try {
            stmt2 = con.prepareStatement(query);
            stmt2.setObject(1, diskId);

            resultSet2 = stmt2.executeQuery();

            // Only the first row is used; the physical volume joins can yield more than one row
            // per extent, and any further rows are ignored. With no row, nothing is added.
            if (resultSet2.next()) {

                ViewerSubsystemL2.getSVCDiskPerformance(model, entityMap, gSVC, resultSet2, diskId,
                        gDisk);
            }

        } finally {
            // Closes are handled as in getDisksFromInitiatorSVCs so that a close failure is only
            // traced and does not replace an exception from the query.
            try {
                if (resultSet2 != null) resultSet2.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) TraceLogger.exception(className,
                        "getSVCDiskPerformance", e);
            }

            try {
                if (stmt2 != null) stmt2.close();
            } catch (SQLException e) {
                if (TraceLogger.enableTrace) TraceLogger.exception(className,
                        "getSVCDiskPerformance", e);
            }
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(className, "getSVCDiskPerformance", "");
    }

}
