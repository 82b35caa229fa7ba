package com.ibm.tpc.fabric;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.AgentAssigner;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;

public class FabricProbeAgentAssigner extends AgentAssigner {

    private static ILogger traceLogger;
	private static final String className;

    /**
     * Splits one switch's fabric2switch rows into the one to keep and the ones to report. Entries
     * must all carry the same "SWWN", otherwise an exception is thrown. An empty list returns an
     * empty list, and a single entry is never reported. The row kept so far is held in the
     * "previous" variables, so every row except the kept one ends up in the result.
     */
    private static ArrayList<Hashtable<String, ?>> getBadFabric2SwitchesFromList(
            ArrayList<Hashtable<String, ?>> fabric2SwitchList) throws Exception {
        final String methodName = "getBadFabric2SwitchesFromList";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, fabric2SwitchList);

        ArrayList<Hashtable<String, ?>> badFabric2Switches = new ArrayList<>();

        Hashtable<String, ?> previousFabric2SwitchProps = null;
        int previousF2sEpsEntriesCount = -1;
        Timestamp previousUpdateTimestamp = null;
        HashSet<String> previousScannerPrefixes = null;

        boolean first = true;
        String swwn = null;
        for (Hashtable<String, ?> fabric2SwitchProps : fabric2SwitchList) {
            // Initialize data for the current fabric2SwitchProps
            Integer f2sId = (Integer) fabric2SwitchProps.get("F2SID");
            Timestamp currentUpdateTimestamp = (Timestamp) fabric2SwitchProps.get("TSTAMP");
            // Each row is judged by its ElementProbeStatus entries of element type 11. A null
            // array counts as zero entries.
            ElementProbeStatus[] epsarr = FabricDbAccess.getElementProbeStatusEntriesForElementID(f2sId,
                    (short) 11);
            List<ElementProbeStatus> currentF2sEpsEntriesForOneF2s;
            if (epsarr != null)
                currentF2sEpsEntriesForOneF2s = Arrays.asList(epsarr);
            else currentF2sEpsEntriesForOneF2s = new ArrayList<>();
            int currentF2sEpsEntriesCount = currentF2sEpsEntriesForOneF2s.size();
            HashSet<String> currentScannerPrefixes = new HashSet<>();

            // Scanner ids collapse to three groups: SRAT and SRA become SRA, DS2 stays DS2, and
            // PO4 and PO2 become PO2. Ids with any other prefix still count toward the entry total
            // but add no group.
            for (ElementProbeStatus eps : currentF2sEpsEntriesForOneF2s) {
                String scannerid = eps.getScannerId();
                if (scannerid.startsWith("SRAT") || scannerid.startsWith("SRA"))
                    currentScannerPrefixes.add("SRA");
                else if (scannerid.startsWith("DS2"))
                    currentScannerPrefixes.add("DS2");
                else if (scannerid.startsWith("PO4") || scannerid.startsWith("PO2"))
                    currentScannerPrefixes.add("PO2");
            }

            if (traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "currentScannerPrefixes for fabric2switch " + f2sId + " is " + currentScannerPrefixes);

            // First pass of loop, save data about first fabric2switch for the
            // switch, therefore if there is only one fabric2switch there,
            // nothing else in this for loop happens for that fabric2switch.
            if (first) {
                first = false;
                // Only the first row sets the switch WWN that every later row must match.
                swwn = (String) fabric2SwitchProps.get("SWWN");
                previousF2sEpsEntriesCount = currentF2sEpsEntriesForOneF2s.size();
                previousUpdateTimestamp = currentUpdateTimestamp;
                previousScannerPrefixes = currentScannerPrefixes;
                previousFabric2SwitchProps = fabric2SwitchProps;
                continue;
            }

            // Ensure the fabric2switch relationships on which this method is
            // invoked to operate are all related to one switch.
            if (!swwn.equals((String) fabric2SwitchProps.get("SWWN")))
                throw new Exception("fabric2SwitchList contains more than one switch!");

            // Compare if the previous or the current fabric2switch is bad
            if (previousScannerPrefixes.contains("DS2") && !previousScannerPrefixes.contains("SRA")
                    && !previousScannerPrefixes.contains("PO2") && !currentScannerPrefixes.contains("DS2"))
                badFabric2Switches.add(fabric2SwitchProps);
            else if (currentScannerPrefixes.contains("DS2") && !currentScannerPrefixes.contains("SRA")
                    && !currentScannerPrefixes.contains("PO2") && !previousScannerPrefixes.contains("DS2")) {
                // The current row wins, so the old keeper is reported and the current row becomes
                // the one compared against next.
                badFabric2Switches.add(previousFabric2SwitchProps);
                previousF2sEpsEntriesCount = currentF2sEpsEntriesForOneF2s.size();
                previousUpdateTimestamp = currentUpdateTimestamp;
                previousScannerPrefixes = currentScannerPrefixes;
                previousFabric2SwitchProps = fabric2SwitchProps;
            }
            else if (previousF2sEpsEntriesCount > currentF2sEpsEntriesForOneF2s.size())
                badFabric2Switches.add(fabric2SwitchProps);
            else if (previousF2sEpsEntriesCount < currentF2sEpsEntriesForOneF2s.size()) {
                badFabric2Switches.add(previousFabric2SwitchProps);
                previousF2sEpsEntriesCount = currentF2sEpsEntriesForOneF2s.size();
                previousUpdateTimestamp = currentUpdateTimestamp;
                previousScannerPrefixes = currentScannerPrefixes;
                previousFabric2SwitchProps = fabric2SwitchProps;
            }
            else if (previousUpdateTimestamp.before(currentUpdateTimestamp)) {
                badFabric2Switches.add(previousFabric2SwitchProps);
                previousF2sEpsEntriesCount = currentF2sEpsEntriesForOneF2s.size();
                previousUpdateTimestamp = currentUpdateTimestamp;
                previousScannerPrefixes = currentScannerPrefixes;
                previousFabric2SwitchProps = fabric2SwitchProps;
            }
            else {
                // The current fabric2switch is bad if its timestamp is not
                // newer than the previous timestamp.
                badFabric2Switches.add(fabric2SwitchProps);
            }
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, badFabric2Switches);
        
        return badFabric2Switches;
    }

    /**
     * Groups by switch WWN every fabric2switch row whose switch has more than one such
     * relationship. The result maps each WWN to its rows in result-set order, which is the order
     * getBadFabric2SwitchesFromList compares them. Any failure is only traced, so the caller can
     * get a partial or empty map.
     */
    private static Hashtable<String, ArrayList<Hashtable<String, ?>>> getFabric2SwitchesWhereSwitchInMultFabrics() {
        final String methodName = "getFabric2SwitchesWhereSwitchInMultFabrics";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        Hashtable<String, ArrayList<Hashtable<String, ?>>> switch2Fabric2SwitchList = new Hashtable<>();

        DBConnection connection = ServiceUtils.getConnection();
        DBResultSet dbr = null;
        try {
            // SQL: Find all fabric2switch relationships of switches that
            // have multiple fabric2switch relationships
            String sql = "SELECT F2S.FABRIC2SWITCH_ID AS F2SID, F2S.FABRIC_WWN AS FWWN, " +
                    "F2S.SWITCH_WWN AS SWWN, F2S.UPDATE_TIMESTAMP AS TSTAMP, F2S.DETECTABLE AS FS2DET, " +
                    "S.SWITCH_ID AS SWID, S.DETECTABLE AS SDET, F.FABRIC_ID AS FID, F.DETECTABLE AS FDET " +
                    "FROM T_RES_FABRIC2SWITCH F2S " +
                        "INNER JOIN T_RES_FABRIC AS F ON F.FABRIC_WWN = F2S.FABRIC_WWN " +
                        "INNER JOIN T_RES_SWITCH AS S ON S.SWITCH_WWN = F2S.SWITCH_WWN " +
                        "INNER JOIN (" +
                            "SELECT F2S2.SWITCH_WWN AS SWWN2, COUNT(F2S2.FABRIC2SWITCH_ID) AS COUNT " +
                            "FROM T_RES_FABRIC2SWITCH F2S2 " +
                                "INNER JOIN T_RES_FABRIC AS F2 ON F2.FABRIC_WWN = F2S2.FABRIC_WWN " +
                                "INNER JOIN T_RES_SWITCH AS S2 ON S2.SWITCH_WWN = F2S2.SWITCH_WWN " +
                            "WHERE ((F2.DETECTABLE = 1 AND F2S2.DETECTABLE = 1 AND S2.DETECTABLE = 1)" +
                               " OR (F2.DETECTABLE = 0 AND F2S2.DETECTABLE = 0 AND S2.DETECTABLE = 0)) " +
                            "GROUP BY F2S2.SWITCH_WWN " +
                            "HAVING COUNT(F2S2.FABRIC2SWITCH_ID) > 1) AS TEMP ON TEMP.SWWN2 = F2S.SWITCH_WWN";
            // The subquery counts a relationship only when the fabric, the link and the switch are
            // all detectable or all undetectable. The outer select still returns every link of a
            // qualifying switch, including links with mixed detectable flags.
            dbr = ComplexQuery.sqlQuery(connection, sql, null);
            while (dbr.next()) {
                String swwn = dbr.getString("SWWN");
                ArrayList<Hashtable<String, ?>> fabric2SwitchPropsList = switch2Fabric2SwitchList.get(swwn);
                if (fabric2SwitchPropsList == null)
                    fabric2SwitchPropsList = new ArrayList<>();
                Hashtable<String, Object> fabric2SwitchProps = new Hashtable<>();
                fabric2SwitchProps.put("F2SID", dbr.getInt("F2SID"));
                fabric2SwitchProps.put("FWWN", dbr.getString("FWWN"));
                fabric2SwitchProps.put("SWWN", swwn);
                fabric2SwitchProps.put("TSTAMP", dbr.getTimestamp("TSTAMP"));
                fabric2SwitchProps.put("FS2DET", dbr.getShort("FS2DET"));
                fabric2SwitchProps.put("SWID", dbr.getInt("SWID"));
                fabric2SwitchProps.put("SDET", dbr.getShort("SDET"));
                fabric2SwitchProps.put("FID", dbr.getInt("FID"));
                fabric2SwitchProps.put("FDET", dbr.getShort("FDET"));
                if (traceLogger.isLogging()) {
                    String msg = "Found Problematic Fabric2Switch Relationship: ";
                    traceLogger.text(IRecordType.TYPE_WARN, className, methodName, msg + fabric2SwitchProps.toString());
                }
                fabric2SwitchPropsList.add(fabric2SwitchProps);
                // Putting the list back on every row is needed for the first row of a WWN, because
                // a newly created list is not in the map yet.
                switch2Fabric2SwitchList.put(swwn, fabric2SwitchPropsList);
            }
        } catch (Exception e) {
            if (traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        } finally {
            // Cleanup steps each swallow their own failure so that the connection close is still
            // attempted.
            try { if (dbr != null) dbr.getStatement().close(); } catch (Exception ignore) {}
            if (connection != null) {
                // The commit comes before close even though this is a read-only query.
                try { connection.commit(); } catch (Exception ignore) {}
                try { connection.close(); } catch (Exception ignore) {}
            }
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, switch2Fabric2SwitchList);

        return switch2Fabric2SwitchList;
    }

    /**
     * Returns the minimal of two status values.
     */
    private static int minStatus(int status1, int status2) {
        // Unlike the other methods, entry and exit here pass no method name.
        final String methodName = "minStatus";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, "status1=" + status1 + "  status2=" + status2);

        // Precedence runs 5, 1, -1001, -100, 3, 0, -1000, and the first code found in either
        // argument wins. For example, minStatus(0, 3) returns 3 and minStatus(-1000, 5) returns 5.
        // If neither value is one of these codes, status1 comes back unchanged.
        int ret = status1;

        // Status codes are checked in a fixed order of precedence
        if (status1 == 5 || status2 == 5) {
            ret = 5;
        } else if (status1 == 1 || status2 == 1) {
            ret = 1;
        } else if (status1 == -1001 || status2 == -1001) {
            ret = -1001;
        } else if (status1 == -100 || status2 == -100) {
            ret = -100;
        } else if (status1 == 3 || status2 == 3) {
            ret = 3;
        } else if (status1 == 0 || status2 == 0) {
            ret = 0;
        } else if (status1 == -1000 || status2 == -1000) {
            ret = -1000;
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, "" + ret);

        return ret;
    }

}
