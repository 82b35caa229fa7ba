/*
 * Records which volumes are mapped to which hosts as data path rows. For one mapping row, the
 * host's cached masking entries become a list of initiator ports. getTargetPortIDs then picks the
 * subsystem's target ports, and issueQuery loads the data paths that already exist for those port
 * pairs on the volume. persist updates every existing pair in one batch and inserts every missing
 * pair in a second batch. It reads the subsystem id, the volume id mapping and the host and
 * masking entries from the thread-local cache. It reports each written row in its result and then
 * notifies the detectability service.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.DataPath;
import com.ibm.tpc.infrastructure.database.objects.Napi2device;
import com.ibm.tpc.infrastructure.database.sql.SqlDataPath;
import com.ibm.tpc.infrastructure.database.tables.TResDataPathTable;
import com.ibm.tpc.infrastructure.database.tables.TResMaskingInfoTable;
import com.ibm.tpc.infrastructure.history.detectability.DetectabilityService;
import com.ibm.tpc.util.Strings;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Mapper for the section named below; persist is its entry point, and getTargetPortIDs is
 * protected so a subclass can change how target ports are chosen.
 */
public class NAPIXIV_AllMappingsListToDataPathDBMapper extends DBAttributeMapper {

    /**
     * Section key under which getRegistrationData registers this mapper.
     */
    public static final String section_name = "all_mappings_list";

    public static final String VENDOR = "IBM";
    public static String NAMEFORMAT = DBConstants.getValueFromKey("SMISName_Format", "hid");

    private static final String ID = "id";
    private static final String LUN_ID = "lun_id";
    private static final String SSID = "ssid";

    public final static String CR = "(C) Copyright IBM Corp. 2005, 2008";

    /**
     * Returns a single registration that pairs the section name with the mapper name, with no
     * version and a null fourth argument.
     */
    public static RegistrationData[] getRegistrationData() {
        String name = "NAPI_XIV";
        String version = null;
        RegistrationData data = new RegistrationData(section_name, version, name, null);
        return new RegistrationData[] {data};
    }

    /**
     * Links the top-level system to a capability record: it reads or creates the device link row,
     * then updates or inserts the capability data with fixed values and commits. The system id
     * comes from the thread-local cache key ref_toplevelsystem_id and the other id from the
     * ref_napi_id parameter; both must parse as integers or the exception is caught below.
     */
    private void handleCapabilityData(DBConnection conn, Hashtable pParams) {
        try {
            Napi2device napi2dev = new Napi2device();
            int ssID = Integer.parseInt(MapperUtilities.retrieveKey("ref_toplevelsystem_id", getThreadLocalCache()).toString());
            int napiID = Integer.parseInt((String) pParams.get("ref_napi_id"));
            int capabID = -1; // Set to -1 for inserting later in case 1 does not exist in the DataBase.
            napi2dev.setDeviceId(ssID);
            napi2dev.setNapiId(napiID);
            // When a link row exists, its capability id is reused; otherwise a link is inserted
            // now, without a capability id, and updated below once a capability row exists.
            if (napi2dev.retrieve(conn)) {
                capabID = napi2dev.getCapabilityId();
            } else {
                napi2dev.setUpdateTimestamp(CurrentTime.getTimestamp(conn));
                napi2dev.insert(conn);
            }

            short zeroShort = 0;
            short oneShort = 1;
            short twoShort = 2;

            // Every argument is a constant except capabID and ssID, so repeated calls for the same
            // system write the same values.
            CapabilityData capData =
                    new CapabilityData(capabID, "2008CLI", "Array", "AP,BSP,BSV,CS,DDL,FCTP,HP,I,MM,MCS,PP,S,", oneShort,
                            oneShort,
                            oneShort,
                            oneShort,
                            zeroShort,
                            zeroShort,
                            oneShort,
                            zeroShort,
                            oneShort,
                            2147483647L,
                            "0",
                            zeroShort,
                            3,
                            oneShort,
                            oneShort,
                            zeroShort,
                            zeroShort,
                            zeroShort,
                            oneShort,
                            oneShort,
                            oneShort,
                            zeroShort,
                            zeroShort,
                            null,
                            oneShort,
                            100,
                            zeroShort,
                            oneShort,
                            100L,
                            2048,
                            twoShort,
                            zeroShort,
                            ssID,
                            (short) 0,
                            (short) 1);

            // A positive id means the link already pointed at a capability row, so that row is
            // overwritten. Otherwise a new id is allocated and the row inserted, and the link is
            // updated to hold the id, so the next call for this system takes the update path.
            if (capabID > 0)
                capData.update(conn);
            else {
                capabID = com.ibm.tpc.infrastructure.database.AutoIdentifier.getIdentifier(1, 1);
                capData.setCapabilityDataId(capabID);
                capData.insert(conn);
                napi2dev.setCapabilityId(capabID);
                napi2dev.setUpdateTimestamp(CurrentTime.getTimestamp(conn));
                napi2dev.update(conn);
            }
            // One commit covers the link and capability writes made above.
            conn.commit();
        } catch (Exception ex) {
            // Any failure is logged and swallowed; nothing is rolled back here and the caller gets
            // no signal.
            MessageLog.logMessage("STS1105E");
            ex.printStackTrace(MessageLog.getThreadLog());
        }
    }

    ColumnInfo Id = null;

    /**
     * Turns a DataPath into the decimal text of its initiator port id, so a list of paths can be
     * joined into an SQL IN list.
     */
    private static final Strings.StringMapper<DataPath> BY_INITIATOR_PORT = new Strings.StringMapper<DataPath>() {
        @Override
        public String toString(DataPath obj) {
            return Integer.toString(obj.getInitiatorPortId());
        }
    };

    /**
     * Finds the data path rows that already exist for the given volume and any pairing of the
     * given initiator and target ports. Returns initiator port id → (target port id → {data path
     * id, masking info id}). If either list is null or empty, it returns an empty map without
     * querying.
     */
    private Map<Integer, Map<Integer, Integer[]>> issueQuery(DBConnection pConn, List<DataPath> initiatorPorts, List<Integer> targetPortIDs,
            int volumeId) throws SQLException {

        DBPreparedStatement statement = null;
        final String methodName = "issueQuery";

        logEntry(myClassname, methodName, new Object[] {pConn, initiatorPorts, targetPortIDs, volumeId});

        final Map<Integer, Map<Integer, Integer[]>> pairsToUpdate = new Hashtable<Integer, Map<Integer, Integer[]>>();

        if ((initiatorPorts == null) || (initiatorPorts.isEmpty()) || (targetPortIDs == null) || (targetPortIDs.isEmpty())) {
            return pairsToUpdate;
        }

        try {
            // create the query String
            StringBuilder sb = new StringBuilder();
            // The ids are written into the SQL text as literals rather than bound. For initiators
            // 10 and 11, targets 20 and 21 and volume 7, the condition reads INITIATOR_PORT_ID in
            // (10,11) AND TARGET_PORT_ID in (20,21) AND VOLUME_ID = 7.
            sb.append("select INITIATOR_PORT_ID, DATA_PATH_ID, TARGET_PORT_ID, VOLUME_ID, " + "MASKING_INFO_ID from T_RES_DATA_PATH where " + "INITIATOR_PORT_ID in (")
                    .append(Strings.mappedBy(BY_INITIATOR_PORT).on(",").join(initiatorPorts)).append(") AND TARGET_PORT_ID in (")
                    .append(Strings.join(targetPortIDs)).append(") AND VOLUME_ID = ").append(volumeId);

            String sqlString = sb.toString();
            logInfo(myClassname, methodName, "Executed query: " + sqlString);

            statement = pConn.prepareStatement(sqlString);

            final DBResultSet queryResults = statement.executeQuery();
            while (queryResults.next()) {
                final int initiatorPortAutoID = queryResults.getInt(1);
                final int dataPathAutoID = queryResults.getInt(2);
                final int targetPortID = queryResults.getInt(3);
                // Column 4 (the volume id) is not read, because every row has the volume id passed
                // in.
                int maskingInfoID = queryResults.getInt(5);

                // look for the passed initiator port
                for (final DataPath dp : initiatorPorts) {
                    // Integer.MIN_VALUE marks an initiator with no masking info id set. In that
                    // case the stored MASKING_INFO_ID from the row is kept. Otherwise the caller's
                    // value wins, e.g. a stored 5 becomes 9 when the matching DataPath carries 9.
                    if ((initiatorPortAutoID == dp.getInitiatorPortId()) && (dp.getMaskingInfoId() != Integer.MIN_VALUE)) {
                        // prefer the masking information ID given for this initiator port
                        maskingInfoID = dp.getMaskingInfoId();
                        break;
                    }
                }

                Map<Integer, Integer[]> initiatorPairsToUpdate = pairsToUpdate.get(initiatorPortAutoID);

                if (initiatorPairsToUpdate == null) {
                    initiatorPairsToUpdate = new HashMap<Integer, Integer[]>();
                    pairsToUpdate.put(initiatorPortAutoID, initiatorPairsToUpdate);
                }

                // If two rows share an initiator and target, the later row read replaces the
                // earlier one, so each pair keeps one data path id.
                initiatorPairsToUpdate.put(targetPortID, new Integer[] {dataPathAutoID, maskingInfoID});

            }

            sqlString = null;
            sb = null;
        } catch (final SQLException e) {
            // The error is logged and rethrown, so persist's catch rolls back and returns an empty
            // result.
            logException(myClassname, "issueQuery", e, "Encountered an error trying to query for existing datapath information.");
            throw e;
        } finally {
            if (statement != null) {
                try {
                    statement.close();
                } catch (final Exception ignore) {
                }
            }
        }

        return pairsToUpdate;
    }

    /**
     * Returns the distinct ports of the given subsystem that have detectable = 1 and share a
     * name_format with at least one of the initiator ports in dataPath. Returns an empty list
     * without querying when dataPath is null or empty.
     */
    protected List<Integer> getTargetPortIDs(DBConnection pConn, int subsystemId, List<DataPath> dataPath) throws SQLException {
        // Example SQL statement.
        // select distinct port_id from t_res_port port
        // inner join (select name_format from tpc.t_res_port where port_id in (" + values + "))
        // as initiator_port on initiator_port.name_format = port.name_format
        // where detectable = 1 and subsystem_id = 3

        final String methodName = "getTargetPortIDs(DBConnection conn, int subsystemId)";
        logEntry(myClassname, methodName, new Object[] {pConn, subsystemId});

        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        final ArrayList<Integer> targetPortIds = new ArrayList<Integer>();

        if ((dataPath == null) || dataPath.isEmpty()) {
            // if we don't have any initiator ports then we should not proceed
            logExit(myClassname, methodName, targetPortIds);
            return targetPortIds;
        }

        try {

            // Initiator ids are joined into the subquery text, while the subsystem id is bound as
            // the single parameter. The inner select qualifies the table with the tpc schema; the
            // outer select does not.
            final String sql =
                    "select distinct port_id from t_res_port port inner join "
                            + "(select name_format from tpc.t_res_port where port_id in (" + Strings.mappedBy(BY_INITIATOR_PORT).on(", ").join(dataPath) + ")) "
                            + " as initiator_port on initiator_port.name_format = port.name_format "
                            + "where detectable = 1 and subsystem_id = ?";

            ps = pConn.prepareStatement(sql);
            ps.setInt(1, subsystemId);
            rs = ps.executeQuery();

            while (rs.next()) {
                final int targetID = rs.getInt(1);
                targetPortIds.add(targetID);
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (final Exception ignore) {
                }
            }

            if (ps != null) {
                try {
                    ps.close();
                } catch (final Exception ignore) {
                }
            }
        }

        logExit(myClassname, methodName, targetPortIds);

        return targetPortIds;
    }

    /**
     * Writes the data paths for one mapping row. It reads the volume_id, id and lun_id parameters,
     * expands the host's masking entries, and updates or inserts one row for each initiator and
     * target pair on the volume. If the volume mapping, the volume id or the host's masking
     * entries are missing from the cache, nothing is written and an empty result is returned. The
     * detectability notice is still sent.
     */
    @Override
    public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException {
        logEntry(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[] {pConn, pParams, pScanID});

        boolean autoCommitDisabled = false;
        DBPreparedStatement batchUpdate = null;
        DBPreparedStatement batchInsert = null;

        MultiRowMapperResult multiRowResult = new MultiRowMapperResult();

        try {
            // Auto-commit is turned off only when it was on, and the flag records this. Rollback
            // and the restore in finally then touch only a connection this method changed; a
            // transaction the caller controls is left alone.
            if (pConn.getAutoCommit()) {
                pConn.setAutoCommit(false);
                autoCommitDisabled = true;
            }

            Hashtable cache = getThreadLocalCache();
            // The ssid cache value must be numeric text; otherwise the NumberFormatException
            // reaches the generic catch, which rolls back and returns an empty result.
            int subsystemId = new Integer((String) cache.get("ssid"));
            Hashtable volTable = (Hashtable) cache.get("volIDMapping");
            String tpcVolID, hostID, hostName = null, lunID;

            if (volTable != null) {
                // The parameter key is lower-cased to match how the row's columns are keyed. The
                // value is the volume id as the row reports it, and volTable translates it to the
                // stored volume id.
                tpcVolID = (String) volTable.get(pParams.get("VOLUME_ID".toLowerCase()));
                if (tpcVolID != null) {
                    hostID = (String) pParams.get(ID);
                    // get the masking infomation IDs that match the host ID of this table row
                    Collection<String> maskInfoIDs = (Collection<String>) cache.get("XIV_HOST_ID:" + hostID);
                    if (maskInfoIDs != null) {

                        lunID = (String) pParams.get(LUN_ID);

                        List<DataPath> initiatorPorts = new ArrayList<DataPath>(maskInfoIDs.size());
                        for (String maskingInfoID : maskInfoIDs) {
                            // Each masking info id must have a MASK_INFO_ID entry in the cache
                            // whose port and masking ids parse as integers. A missing entry or bad
                            // number throws and ends the whole call through the generic catch.
                            NAPIXIV_HostListToMaskingInfoDBMapper.MaskingInfo tempMaskingInfo =
                                    (NAPIXIV_HostListToMaskingInfoDBMapper.MaskingInfo) cache.get("MASK_INFO_ID:" + maskingInfoID);
                            DataPath dp = new DataPath();

                            dp.setInitiatorPortId(Integer.parseInt(tempMaskingInfo.initPortID));
                            dp.setMaskingInfoId(Integer.parseInt(tempMaskingInfo.maskingInfoId));
                            dp.setUnknownHostName(tempMaskingInfo.hostName);
                            // Every updated and inserted row records the first host name met, even
                            // when the masking entries carry different names.
                            if (hostName == null) {
                                hostName = tempMaskingInfo.hostName; // get the first host name passed in.
                            }
                            initiatorPorts.add(dp);
                        }

                        // Target ports come before the existence query because issueQuery needs
                        // both id lists; an empty target list leads to empty results from both
                        // queries and nothing written.
                        List<Integer> targetPortIDs = getTargetPortIDs(pConn, subsystemId, initiatorPorts);
                        Map<Integer, Map<Integer, Integer[]>> portsToUpdate =
                                issueQuery(pConn, initiatorPorts, targetPortIDs, Integer.parseInt(tpcVolID));

                        // prepare a batch update statement; it is executed outside of the loop.
                        batchUpdate = pConn.prepareStatement(SqlDataPath.getQueryString(SqlDataPath.napiDS8kUpdateSQL));

                        DataPathInfo dpi = null;

                        // Update pass: one batch entry for each pair found by issueQuery. With
                        // initiators 10 and 11, targets 20 and 21 and only (10,20) stored, this
                        // loop queues one update.
                        for (final Map.Entry<Integer, Map<Integer, Integer[]>> entry : portsToUpdate.entrySet()) {
                            int initiatorPortId = entry.getKey();
                            Map<Integer, Integer[]> targetPortWithPairToUpdate = entry.getValue();

                            for (final Map.Entry<Integer, Integer[]> targetPairEntry : targetPortWithPairToUpdate.entrySet()) {
                                final Integer targetPortID = targetPairEntry.getKey();
                                final Integer[] result = targetPairEntry.getValue();

                                final Integer dataPathAutoId = result[0];
                                final Integer maskingInfoId = result[1];

                                // Parameters are bound in this order: host name, current time,
                                // masking info id, LUN, initiator port, target port, volume id. A
                                // LUN made only of digits but too large for an int throws
                                // NumberFormatException and ends the call in the generic catch.
                                batchUpdate.setString(1, hostName);
                                batchUpdate.setTimestamp(2, CurrentTime.getTimestamp());
                                batchUpdate.setInt(3, maskingInfoId);
                                // The LUN is bound only when the text is one or more digits; any
                                // other value, including an empty string, stores NULL.
                                if ((lunID != null) && Pattern.matches("^\\d+$", lunID)) {
                                    batchUpdate.setInt(4, Integer.valueOf(lunID));
                                } else {
                                    batchUpdate.setNull(4, Types.INTEGER);
                                }
                                batchUpdate.setInt(5, initiatorPortId);
                                batchUpdate.setInt(6, targetPortID.intValue());
                                batchUpdate.setInt(7, Integer.parseInt(tpcVolID));
                                batchUpdate.addBatch();

                                // As in the binding above, a LUN that is not all digits is
                                // recorded as NULL.
                                dpi = new DataPathInfo(dataPathAutoId.intValue(), 0, ((lunID != null) && Pattern.matches("^\\d+$", lunID)) ? Integer.valueOf(lunID) : null,
                                        initiatorPortId, targetPortID.intValue(), Integer.valueOf(tpcVolID), hostName, null,
                                        maskingInfoId.intValue(), subsystemId, (short) 0, (short) 0);

                                // The result lists each updated row under its existing data path
                                // id with its new column values, so later processing sees the same
                                // values the batch writes.
                                dpi.setAllColsAndValues();
                                multiRowResult.addUpdatedRow(TResDataPathTable.getTablename(), dataPathAutoId.toString(), dpi.getAllColsAndValues());
                            }
                        }

                        // now we need to insert rows for any initiator port/target port/volume ID combination that does not exist yet.
                        batchInsert = pConn.prepareStatement(SqlDataPath.getQueryString(SqlDataPath.mapperInsert));
                        // Insert pass: every initiator is crossed with every target port, skipping
                        // pairs issueQuery found. Continuing the example, this queues (10,21),
                        // (11,20) and (11,21).
                        for (final DataPath initiatorPort : initiatorPorts) {

                            final Map<Integer, Integer[]> targetPortWithPairUpdated = portsToUpdate.get(initiatorPort.getInitiatorPortId());

                            for (final Integer targetPortId : targetPortIDs) {
                                // if we don't have a mapping table info object or if we do and the targetPortID is not found then add
                                if ((targetPortWithPairUpdated == null) || !targetPortWithPairUpdated.containsKey(targetPortId)) {
                                    // Each new row takes a freshly allocated id before the batch
                                    // runs, so the same id can be reported in the result before
                                    // the insert executes.
                                    int dataPathAutoID = AutoIdentifier.getIdentifier(1, 1);
                                    batchInsert.setInt(1, dataPathAutoID);
                                    batchInsert.setNull(2, Types.INTEGER);
                                    if ((lunID != null) && Pattern.matches("^\\d+$", lunID)) {
                                        batchInsert.setInt(3, Integer.valueOf(lunID));
                                    } else {
                                        batchInsert.setNull(3, Types.INTEGER);
                                    }
                                    batchInsert.setInt(4, initiatorPort.getInitiatorPortId());
                                    batchInsert.setInt(5, targetPortId.intValue());
                                    batchInsert.setInt(6, Integer.valueOf(tpcVolID));
                                    batchInsert.setString(7, hostName);
                                    batchInsert.setTimestamp(8, CurrentTime.getTimestamp());
                                    // New rows take the masking info id from the cached masking
                                    // entry, and the subsystem id comes from the cache as well;
                                    // columns 2, 11 and 12 are always NULL, 0 and NULL.
                                    batchInsert.setInt(9, initiatorPort.getMaskingInfoId());
                                    batchInsert.setInt(10, subsystemId);
                                    batchInsert.setInt(11, 0);
                                    batchInsert.setNull(12, Types.SMALLINT);
                                    batchInsert.addBatch();

                                    dpi = new DataPathInfo(dataPathAutoID, 0, ((lunID != null) && Pattern.matches("^\\d+$", lunID)) ? Integer.valueOf(lunID) : null, initiatorPort.getInitiatorPortId(), targetPortId.intValue(),
                                            Integer.valueOf(tpcVolID), hostName, null, initiatorPort.getMaskingInfoId(), subsystemId, (short) 0, (short) 0);

                                    dpi.setAllColsAndValues();
                                    multiRowResult.addInsertedRow(TResDataPathTable.getTablename(), String.valueOf(dataPathAutoID), dpi.getAllColsAndValues());

                                }
                            }
                        }

                        // Updates run before inserts. Both batches share the transaction opened
                        // above, so a failure in either one leads to the rollback below when this
                        // method owns the transaction.
                        batchUpdate.executeBatch();
                        batchInsert.executeBatch();

                        // Key references tie the result to the subsystem and masking info columns
                        // of the masking info table.
                        multiRowResult.addKeyReference("ref_toplevelsystem_id", TResMaskingInfoTable.getColumnInfo("SUBSYSTEM_ID"));
                        multiRowResult.addKeyReference("ref_masking_info_id", TResMaskingInfoTable.getColumnInfo("MASKING_INFO_ID"));
                    }
                }
            }
        } catch (BatchUpdateException bue) {
            // On any failure the result is replaced with an empty one, and the work of this call
            // is rolled back when this method turned auto-commit off.
            multiRowResult = new MultiRowMapperResult();
            if (autoCommitDisabled) {
                pConn.rollback();
            }
            logException(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", bue, "Encountered an error executing batch SQL.");
            // Process nested SQLExceptions in the BatchUpdateException.
            for (SQLException se = bue; se != null; se = se.getNextException()) {
                logException(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", se,
                        "Encountered an error executing batch SQL. Nested exception.");
            }
        } catch (Exception e) {
            // Any other failure, including the number parsing and missing cache entries noted
            // above, also empties the result and rolls back; the exception is not rethrown.
            multiRowResult = new MultiRowMapperResult();
            if (autoCommitDisabled) {
                pConn.rollback();
            }
            logException(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", e, "Encountered an error trying to persist datapath information.");
        } finally {
            // Auto-commit is restored only when this method turned it off. An SQLException from
            // this call or from closing the statements propagates and skips the notice below.
            if (autoCommitDisabled) {
                pConn.setAutoCommit(true);
            }

            // close the batch statements
            if (batchUpdate != null) {
                batchUpdate.close();
            }

            if (batchInsert != null) {
                batchInsert.close();
            }
        }

        // after the persist notify the detectability service of the updated table.
        try {
            // The notice is sent whenever the block above completes normally, including when
            // nothing was written or the work was rolled back. Its own failures are only logged.
            DetectabilityService.tableUpdated(pScanID, TResDataPathTable.getTablename(), new Hashtable());
        } catch (Exception e) {
            logException(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", e,
                    "Encountered an error after persist datapath information on Detectability Service");
        }

        logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", multiRowResult);
        return multiRowResult;
    }
}
