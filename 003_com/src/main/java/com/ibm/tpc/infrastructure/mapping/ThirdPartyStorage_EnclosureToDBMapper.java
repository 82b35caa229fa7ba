/*
 * Maps a list of third-party storage enclosure records onto rows of the TResEnclosure table. The
 * constructor registers, in the base mapper's m_htAttribToMapperInfo, which attribute key feeds
 * which column, with serial number, machine type and model forming the primary key. persist takes
 * the "enclosures" list and handles each entry in turn: it validates the key fields, rewrites
 * counts, status codes, type and position in place, drops nulls and hands the entry to the base
 * persist. Results are merged into one MapperResult. The enclosure's position and its generated id
 * are cached in the thread cache by enclosure name, and entries that fail validation are traced
 * and skipped.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.Null;
import com.ibm.tpc.infrastructure.database.tables.TResEnclosureTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * This class provides the mapping between third party storages to the
 * database table TResEnclosure
 */
public class ThirdPartyStorage_EnclosureToDBMapper extends DBAttributeMapper implements ThirdPartyMapperConstants {
    // Tracing
    private static final ITracer tracer = LogAndTraceManager.getProcessTracer();

    /**
     * Attribute keys read from each enclosure map; those registered in the constructor also decide
     * which column the value lands in.
     */
    private static final String SERIAL_NUMBER = "serial_number";
    private static final String MACHINE_TYPE = "machine_type";
    private static final String MACHINE_MODEL = "model";
    private static final String ENCLOSURE_TYPE = "enclosure_type";
    private static final String NAME = "name";
    private static final String ID = "id";
    private static final String SITE_NAME = "site";
    private static final String CANISTERS = "canisters";
    private static final String TOTAL_CANISTERS = "total_canisters";
    private static final String ONLINE_CANISTERS = "online_canisters";
    private static final String CANISTERS_STATUS = "canister_status";
    private static final String TOTAL_PSUNITS = "total_psus";
    private static final String ONLINE_PSUNITS = "online_psus";
    private static final String PSUNITS_STATUS = "power_supply_status";
    private static final String PSUNITS = "power_supplies";
    private static final String STATUS = "status";
    /**
     * These are matched against entries of the comma-separated status lists: NOT_INSTALLED is a
     * power-supply status value, while NOT_INSTALLED_JSON marks an empty slot in the power-supply
     * list itself.
     */
    private static final String NORMAL = "normal";
    private static final String NOT_INSTALLED = "not-installed";
    private static final String NOT_INSTALLED_JSON = "-";
    private static final String OPERATIONAL_STATUS = "operational_status";
    private static final String CONSOLIDATED_STATUS = "consolidated_status";
    private static final String ENCLOSURE_STATUS = "enclosure_status";
    private static final String LICENSE_WEIGHT_ENCLOSURE = "license_weight_enclosure";
    /**
     * Numeric codes written to the TYPE column, keyed by the lowercase type name that
     * getEnclosureType normalizes to; the map is unmodifiable after the static block.
     */
    private static final Map<String, Integer> ENCLOSURE_TYPES;

    static {
        Map<String, Integer> enclosuresTypes = new HashMap<>(4);
        enclosuresTypes.put("unknown", 0);
        enclosuresTypes.put("control", 1);
        enclosuresTypes.put("expansion", 2);
        enclosuresTypes.put("storage", 3);

        ENCLOSURE_TYPES = Collections.unmodifiableMap(enclosuresTypes);
    }


    /**
     * Registers this mapper for input arriving under the key "enclosures", together with
     * "NAPI_THIRD_PARTY".
     */
    public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
        return new DBAttributeMapper.RegistrationData[]
                {
                        new DBAttributeMapper.RegistrationData("enclosures",
                                null, "NAPI_THIRD_PARTY",
                                null)
                };
    }

    public ThirdPartyStorage_EnclosureToDBMapper() {
        mapperVersion = 2;

        myClassname = this.getClass().getName();

        // Primary keys

        ColumnInfo serialNumber = TResEnclosureTable.getColumnInfo("SERIAL_NUMBER");
        // The three columns flagged as primary key together identify an enclosure row, which is
        // why validateParams rejects any entry missing one of them.
        serialNumber.setIsPrimaryKey();
        m_htAttribToMapperInfo.put(SERIAL_NUMBER, new MapperInfo(serialNumber));

        ColumnInfo machineType = TResEnclosureTable.getColumnInfo("MACHINE_TYPE");
        machineType.setIsPrimaryKey();
        m_htAttribToMapperInfo.put(MACHINE_TYPE, new MapperInfo(machineType));

        ColumnInfo machineModel = TResEnclosureTable.getColumnInfo("MACHINE_MODEL");
        machineModel.setIsPrimaryKey();
        m_htAttribToMapperInfo.put(MACHINE_MODEL, new MapperInfo(machineModel));

        // Foreign Key
        ColumnInfo subsystemId = TResEnclosureTable.getColumnInfo("SUBSYSTEM_ID");
        // "ref_toplevelsystem_id" is not expected in the input; adjustParams fills it from the
        // thread-local cache so every row points to its parent subsystem.
        m_htAttribToMapperInfo.put("ref_toplevelsystem_id", new MapperInfo(subsystemId));

        // Specialized mappings
        ColumnInfo enclosureId = TResEnclosureTable.getColumnInfo("ENCLOSURE_ID");
        // ENCLOSURE_ID has no attribute key here; it is registered through addSpecializedMapping,
        // and persist later reads back the value it received from the persisted row.
        addSpecializedMapping(enclosureId, 3);


        ColumnInfo detectable = TResEnclosureTable.getColumnInfo("DETECTABLE");
        addSpecializedMapping(detectable, 1);

        // The last updated time
        ColumnInfo lastUpdated = TResEnclosureTable.getColumnInfo("UPDATE_TIMESTAMP");
        addSpecializedMapping(lastUpdated, 2);

        // Normal 1:1 mappings
        ColumnInfo type = TResEnclosureTable.getColumnInfo("TYPE");
        m_htAttribToMapperInfo.put(ENCLOSURE_TYPE, new MapperInfo(type));

        // The ID column is fed from the "id" attribute, which adjustParams overwrites with the
        // enclosure's 1-based position, not its name.
        ColumnInfo enclosureName = TResEnclosureTable.getColumnInfo("ID");
        m_htAttribToMapperInfo.put(ID, new MapperInfo(enclosureName));

        ColumnInfo slots = TResEnclosureTable.getColumnInfo("DRIVE_SLOTS");
        m_htAttribToMapperInfo.put("disk_slots", new MapperInfo(slots));

        ColumnInfo site = TResEnclosureTable.getColumnInfo("SITE");
        m_htAttribToMapperInfo.put(SITE_NAME, new MapperInfo(site));

        ColumnInfo canistersTotal = TResEnclosureTable.getColumnInfo("CANISTERS_TOTAL");
        m_htAttribToMapperInfo.put(TOTAL_CANISTERS, new MapperInfo(canistersTotal));

        ColumnInfo canistersOnline = TResEnclosureTable.getColumnInfo("CANISTERS_ONLINE");
        m_htAttribToMapperInfo.put(ONLINE_CANISTERS, new MapperInfo(canistersOnline));

        ColumnInfo canistersStatus = TResEnclosureTable.getColumnInfo("CANISTERS_STATUS");
        m_htAttribToMapperInfo.put(CANISTERS_STATUS, new MapperInfo(canistersStatus));

        ColumnInfo psUnitsTotal = TResEnclosureTable.getColumnInfo("PSUNITS_TOTAL");
        m_htAttribToMapperInfo.put(TOTAL_PSUNITS, new MapperInfo(psUnitsTotal));

        ColumnInfo psUnitsOnline = TResEnclosureTable.getColumnInfo("PSUNITS_ONLINE");
        m_htAttribToMapperInfo.put(ONLINE_PSUNITS, new MapperInfo(psUnitsOnline));

        ColumnInfo psUnitsStatus = TResEnclosureTable.getColumnInfo("PSUNITS_STATUS");
        m_htAttribToMapperInfo.put(PSUNITS_STATUS, new MapperInfo(psUnitsStatus));

        ColumnInfo operationalStatus = TResEnclosureTable.getColumnInfo("OPERATIONAL_STATUS");
        m_htAttribToMapperInfo.put(OPERATIONAL_STATUS, new MapperInfo(operationalStatus));

        ColumnInfo consolidatedStatus = TResEnclosureTable.getColumnInfo("CONSOLIDATED_STATUS");
        m_htAttribToMapperInfo.put(CONSOLIDATED_STATUS, new MapperInfo(consolidatedStatus));

        // Cooked attributes
        ColumnInfo status = TResEnclosureTable.getColumnInfo("STATUS");
        // STATUS is filled from "enclosure_status", the detailed status built in adjustParams, not
        // from the raw "status" attribute.
        m_htAttribToMapperInfo.put(ENCLOSURE_STATUS, new MapperInfo(status));
    }

    /**
     * Persists the enclosures of a subsystem.
     *
     * @param pConn      the dbConnection to use
     * @param enclosures the data holding the list of enclosures under the key "enclosures"
     * @param pScanID    the scan id passed on to the base mapper
     * @return the result of this operation.
     * @throws SQLException
     */
    @Override
    public MapperResult persist(DBConnection pConn, Hashtable enclosures, String pScanID) throws SQLException {
        final String sourceMethod = "persist";

        MapperResult mr = new MapperResult();
        final Hashtable<String, Object> en = enclosures;
        // Unchecked cast; each element is one enclosure's attribute map and is modified in place
        // by validation and adjustment.
        ArrayList<HashMap<String, Object>> paramerterList = (ArrayList) en.get("enclosures");

        // An empty list returns an empty MapperResult without any database work.
        if (paramerterList.isEmpty()) {
            return mr;
        }

        // i is incremented only after validation and adjustment succeed, so positions stay
        // contiguous over accepted entries: for A (valid), B (no serial), C (valid), A gets 1 and
        // C gets 2.
        short i = 1;
        for (HashMap<String, Object> pParams : paramerterList) {
            try {
                validateParams(pParams);
                adjustParams(pParams, i);

                String enclosureName = (String) pParams.get(NAME);
                MapperUtilities.putToThreadCacheMap("ref_enclosure_number", enclosureName, String.valueOf(i));
                i++;

                Hashtable<Object, Object> props = new Hashtable<>();
                // Nulls must go before copying because Hashtable rejects null keys and values.
                MapperUtilities.removeNulls(pParams);
                props.putAll(pParams);

                // mr is replaced by the merged result, so the returned value covers every
                // enclosure persisted so far.
                mr = mr.addMapperResult(super.persist(pConn, props, pScanID));
                // Looks up ENCLOSURE_ID in the TResEnclosure row held by the merged result and
                // caches it under the enclosure name; String.valueOf turns a missing id into the
                // text "null".
                String enclosureId = (String) ((Hashtable) mr.getAllRows().get(TResEnclosureTable.getTablename())).get(TResEnclosureTable.getColumnInfo("ENCLOSURE_ID"));
                MapperUtilities.putToThreadCacheMap("ref_enclosure_id:", enclosureName, String.valueOf(enclosureId));

            } catch (IllegalArgumentException e) {
                tracer.error(myClassname, sourceMethod, "Enclosure was not persisted due to invalid data format returned by the ep process", e);
            }
        }
        return mr;
    }

    /**
     * Throws IllegalArgumentException naming the first of serial number, machine type or model
     * that is null or empty; the values must be Strings or the casts fail.
     */
    private static void validateParams(HashMap<String, Object> pParams) {
        String serialNumber = (String) pParams.get(SERIAL_NUMBER);
        if (serialNumber == null || serialNumber.equals("")) {
            throw new IllegalArgumentException("Invalid enclosure serial number returned by the ep process - cannot be null");
        } else {
            pParams.put(SERIAL_NUMBER, serialNumber);
        }

        String machineType = (String) pParams.get(MACHINE_TYPE);
        if (machineType == null || machineType.equals("")) {
            throw new IllegalArgumentException("Invalid enclosure machine type returned by the ep process - cannot be null");
        }

        String machineModel = (String) pParams.get(MACHINE_MODEL);
        if (machineModel == null || machineModel.equals("")) {
            throw new IllegalArgumentException("Invalid enclosure machine Model returned by the ep process - cannot be null");
        }
    }

    /**
     * Order matters: the canister and power-supply codes must be computed before the combined
     * status, which takes the larger of the two, and CONSOLIDATED_STATUS is read only after
     * populateThirdPartyStatusValues has run on the map.
     */
    private void adjustParams(HashMap<String, Object> pParams, short id) {
        String subsystemId = MapperUtilities.checkKey(((String) getThreadLocalCache().get("ref_toplevelsystem_id")), "ref_toplevelsystem_id");
        pParams.put("ref_toplevelsystem_id", subsystemId);

        String typeAsString = (String) pParams.get(ENCLOSURE_TYPE);
        // The type string is replaced by its integer code, so the map no longer holds the original
        // text.
        pParams.put(ENCLOSURE_TYPE, getEnclosureType(typeAsString));

        // Any incoming total is overwritten by the number of entries in the "canisters" list.
        short totalCanisters = getTotalCanisters(pParams);
        pParams.put(TOTAL_CANISTERS, totalCanisters);

        // The textual canister status list is replaced by its 0/1/2 code.
        short canistersStatus = setCanisterStatus(pParams);
        pParams.put(CANISTERS_STATUS, canistersStatus);

        short totalPSU = getTotalPSUnits(pParams);
        pParams.put(TOTAL_PSUNITS, totalPSU);

        short psunitsStatus = setPSStatus(pParams);
        pParams.put(PSUNITS_STATUS, psunitsStatus);

        String status = (String) pParams.get(STATUS);
        if (status == null || status.equals("") ) {
            status = "Unknown";
        }
        // Example: status "Online", canister code 0, power-supply code 1 gives max 1, so
        // computeEnclosureStatus returns "Warning" and "warning" is stored.
        String enclosureStatus = computeEnclosureStatus(status, Math.max(canistersStatus, psunitsStatus));
        pParams.put(STATUS, enclosureStatus.toLowerCase());

        MapperUtilities.populateThirdPartyStatusValues(pParams);

        // Compute the status for the enclosure
        String detailedEnclosureStatus = computeDetailedEnclosureStatus(status, (String) pParams.get(CONSOLIDATED_STATUS));
        pParams.put(ENCLOSURE_STATUS, detailedEnclosureStatus);

        // id is the 1-based position of the enclosure in the list
        pParams.put(ID, id);
    }

    /**
     * Counts comma-separated entries; missing or empty gives 0. split drops trailing empty
     * strings, so "a,b," counts 2 while "a,,b" counts 3.
     */
    private static short getTotalCanisters(HashMap<String, Object> pParams) {
        String canister_list = (String) pParams.get(CANISTERS);
        if (canister_list == null || canister_list.equals("")) {
            return 0;
        }
        String[] canisters = canister_list.split(",");
        return (short) canisters.length;
    }

    /**
     * Returns 0 when the list is missing, empty or all entries equal "normal"; 1 when normal and
     * other entries mix; 2 when no "normal" occurs at all. Entries are compared untrimmed and
     * case-insensitively, so "normal,degraded" gives 1.
     */
    private static short setCanisterStatus(HashMap<String, Object> pParams) {
        String canister_status_list = (String) pParams.get(CANISTERS_STATUS);
        if (canister_status_list == null || canister_status_list.equals("")) {
            return 0;
        }
        if (!canister_status_list.toLowerCase().contains(NORMAL)) { //if there is no "normal" entry at all - treat as error
            return 2;
        }
        String[] canister_status = canister_status_list.split(",");
        boolean bNormal = false, bWarning = false;
        for (String status : canister_status) {
            if (status.equalsIgnoreCase(NORMAL)) {
                bNormal = true;
            } else {
                bWarning = true;
            }
        }
        if (bWarning == false) {
            return 0;
        }
        if (bWarning == true && bNormal == true) { //if we reach here bWarning == true
            return 1;
        }
        return 2;
    }

    /**
     * Counts entries minus those that trim to "-": "ok,-,ok" gives 3 - 1 = 2. A missing or empty
     * list gives 0.
     */
    private static short getTotalPSUnits(HashMap<String, Object> pParams) {
        String list = (String) pParams.get(PSUNITS);
        if (list == null || list.equals("")) {
            return 0;
        }
        String[] psu = list.split(",");
        int count = psu.length;
        for (String status : psu) {
            status = status.trim();
            if (status.equalsIgnoreCase(NOT_INSTALLED_JSON)) {
                count -= 1;
            }
        }
        return (short) count;
    }

    /**
     * Entries are trimmed and "normal", "OK" or "not-installed" count as healthy. The list must
     * contain "normal" or "ok" somewhere, or the result is 2. Example: "OK, failed" has one
     * healthy and one other entry, giving 1; "OK, ok" gives 0.
     */
    private static short setPSStatus(HashMap<String, Object> pParams) {
        String status_list = (String) pParams.get(PSUNITS_STATUS);
        if (status_list == null || status_list.equals("")) {
            return 0;
        }
        if (status_list.toLowerCase().contains(NORMAL) || status_list.toLowerCase().contains("ok")) { //only inspect the entries if there is at least one "normal" or "OK" entry
            String[] ps_status = status_list.split(",");
            boolean bNormal = false, bWarning = false;
            for (String status : ps_status) {
                status = status.trim(); //remove spaces
                if (status.equalsIgnoreCase(NORMAL) || status.equalsIgnoreCase("OK") || status.equalsIgnoreCase(NOT_INSTALLED)) {
                    bNormal = true;
                } else {
                    bWarning = true;
                }
            }
            if (bWarning == false) {
                return 0;
            }
            if (bWarning == true && bNormal == true) { //if we reach here bWarning == true
                return 1;
            }
            return 2;
        }
        return 2;
    }

    /**
     * Replaces a null or empty site with the Null marker so the column is written as a database
     * null.
     */
    private static void adjustSite(Hashtable<Object, Object> pParams) {
        String siteName = (String) pParams.get(SITE_NAME);
        if (isInvalidString(siteName)) {
            pParams.put(SITE_NAME, new Null());
        }
    }

    /**
     * Case-insensitive: "STORAGE" maps to 3, "Controller" and "Control" both map to 1, and any
     * unrecognized text maps to 0. A null type string would throw on the first comparison.
     */
    private static Integer getEnclosureType(String typeAsString) {
        if (typeAsString.equalsIgnoreCase("Storage")) {
            typeAsString = "storage";
        } else if (typeAsString.equalsIgnoreCase("Controller") || typeAsString.equalsIgnoreCase("Control")) {
            typeAsString = "control";
        } else if (typeAsString.equalsIgnoreCase("Expansion")) {
            typeAsString = "expansion";
        } else {
            typeAsString = "unknown";
        }

        Integer type = ENCLOSURE_TYPES.get(typeAsString);
        return type != null ? type : ENCLOSURE_TYPES.get("unknown");
    }

    /**
     * Code 2 always yields "Error". Code 1 yields "Warning" unless the native status starts with
     * "Minor" or "Major" or equals "offline", in which case the native text is kept: "Major fault"
     * with 1 stays "Major fault". Code 0 and any other value pass the native status through.
     */
    private static String computeEnclosureStatus(String nativeStatus, int maxHardwareStatus) {
        String computedStatus = null;

        // Compute new status flag based on status of the enclosure and the status of the hardware
        // on the enclosure.
        switch (maxHardwareStatus) {
            case 1:
                computedStatus = !MapperUtilities.startsWithIgnoreCase(nativeStatus, "Minor")
                        && !MapperUtilities.startsWithIgnoreCase(nativeStatus, "Major")
                        && !"offline".equalsIgnoreCase(nativeStatus)
                        && !"offline".equalsIgnoreCase(nativeStatus) ? "Warning" : nativeStatus;
                break;
            case 2:
                computedStatus = "Error";
                break;
            default:
                computedStatus = nativeStatus;
                break;
        }

        return computedStatus;
    }

    /**
     * Example: consolidated "1" with native "Degraded (fan)" gives "degraded", while consolidated
     * "2" with "Offline" keeps "offline". A null native status or "-1" short-circuits to
     * "unknown", as does any unlisted code.
     */
    private static String computeDetailedEnclosureStatus(String nativeStatus, String consolidted_status) {
        String computedStatus = null;
        if (nativeStatus == null || consolidted_status.equals("-1")) {
            return "unknown";
        }

        nativeStatus = nativeStatus.toLowerCase();
        switch (consolidted_status) {
            case "2":
                computedStatus = !"offline".equals(nativeStatus) ? "critical" : nativeStatus;
                break;
            case "1":
                if ("offline".equals(nativeStatus)) {
                    computedStatus = "offline";
                } else if (nativeStatus.startsWith("degraded")) {
                    computedStatus = "degraded";
                } else {
                    computedStatus = "problems";
                }
                break;
            case "0":
                computedStatus = "online";
                break;
            default:
                computedStatus = "unknown";
                break;
        }
        return computedStatus;
    }

    /**
     * Parses the total and online counts, with a negative total clamped to 0; unparsable text is
     * traced and counted as 0. No online units gives 2, fewer online than total gives 1, otherwise
     * 0: t "4", o "3" gives 1.
     */
    private static Integer getHardwareStatus(String t, String o) {
        int total = 0;
        int online = 0;
        if (t != null && !t.isEmpty()) {
            try {
                total = Math.max(0, Integer.valueOf(t));
            } catch (NumberFormatException nfe) {
                tracer.error("ThirdPartyStorage_EnclosureToDBMapper", "getHardwareStatus",
                        "Invalid value ("
                                , nfe
                                , t + ") detected for attribute \"" + TOTAL_CANISTERS + "\".");
            }
        }

        if (o != null && !o.isEmpty()) {
            try {
                online = Integer.valueOf(o);
            } catch (NumberFormatException nfe) {
                tracer.error("ThirdPartyStorage_EnclosureToDBMapper", "getHardwareStatus",
                        "Invalid value ("
                                , nfe
                                , o + ") detected for attribute \"" + ONLINE_CANISTERS + "\".");
            }
        }

        if (online <= 0) {
            return 2;
        }

        if (online < total) {
            return 1;
        }

        return 0;
    }

    /**
     * True for null or the empty string; whitespace-only text counts as valid.
     */
    private static boolean isInvalidString(String str) {
        return str == null || str.isEmpty();
    }
}
