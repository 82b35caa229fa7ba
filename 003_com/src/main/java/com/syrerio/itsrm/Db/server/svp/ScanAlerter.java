/*
 * Raises and clears database alerts from the results of a table scan, for live tables and for
 * tables recorded as dropped. alert() first indexes databases by ID and scanned tables by
 * statistic ID. It then queries stored attribute rows for the scanned tablespaces and sends each
 * row to a check chosen by its alert definition's condition code. Each check derives a threshold,
 * compares the table or each of its segments against it, and then either fills the parameter slots
 * and raises an alert or clears it. The rdbms, database and tablespace of each alert come from
 * cached lookups that also reset the parameter slots, so every other parameter must be set after
 * that lookup.
 */
package com.syrerio.itsrm.Db.server.svp;

import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.itsrm.Db.common.AgentDbScan;
import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.DroppedResource;
import com.syrerio.itsrm.Db.common.MonTableSpec;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.Segment;
import com.syrerio.itsrm.Db.common.Table;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.Db.repository.TStatTable;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.TStorm.repository.TResCompUser;
import com.syrerio.itsrm.TStorm.server.svp.BaseAlerter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.Alerter;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

//==============================================================================
//
//      ScanAlerter
//
//==============================================================================
//
//      The Alerter implementation for the Scan agent.
//
//==============================================================================

public class ScanAlerter extends BaseAlerter {

        //----------------------------------------------------------------------
        //
        //      Constant definitions.
        //
        //----------------------------------------------------------------------

        private static final int RESOURCE_NAME = 1;
        /**
         * RESOURCE_NAME (1) through RESOURCE_TYPE (11) are slot indexes shared by alertParms and
         * snmpOIDs. Slot 0 holds the computer entry, so KEY_COUNT is the array length for both
         * arrays.
         */
        private static final int RDBMS_TYPE = 2;
        private static final int RDBMS_NAME = 3;
        private static final int DATABASE_NAME = 4;
        private static final int THRESHOLD = 5;
        private static final int NEW_VALUE = 6;
        private static final int SEGMENT_NAME = 7;
        private static final int SEGMENT_TYPE = 8;
        private static final int ADDITIONAL_INFO = 9;
        private static final int ALERT_TYPE = 10;
        private static final int RESOURCE_TYPE = 11;
        /**
         * Both initParms and the constructor size their arrays with this value, so a new slot
         * constant must stay below it or this value must grow.
         */
        private static final int KEY_COUNT = 12;

        //----------------------------------------------------------------------
        //
        //      Member variables.
        //
        //              buffer             - buffer to build names
        //              dbMap             - all database Hashmap
        //              ownerMap       - map for dropped table owners
        //              scanDef            - scan agent def
        //              rdbmsList        - all rdbmss
        //              droppedTbList  - dropped tables
        //              tsMap             - all tablespaces
        //              tbMap             - all tables, and dropped tables
        //              rdbms               - selected rdbms record
        //              db                 - selected database record
        //              ts                 - selected tablespace record
        //              ugAccessor       - user/group accessor
        //              tbAccessor       - table accessor
        //              scanTime         - last scan time
        //              hashKey          - for hashmap gets
        //              lastAlertID - id of the last alert type
        //              lastResourceID - id of the last alert resource
        //
        //----------------------------------------------------------------------

        private AgentDbScan scanDef;
        /**
         * Head of the rdbms linked list, chained through rdbNext. loadMaps walks it to fill dbMap,
         * and setDbRdbms searches it by rdbms ID.
         */
        private Rdbms rdbmsList;
        /**
         * No code here reads or writes this field.
         */
        private long scanTime;
        /**
         * Cached rdbms of the current alert. loadMaps also uses it as its loop variable and leaves
         * it null, which forces setDbRdbms to search the list on its first call.
         */
        private Rdbms rdbms;
        /**
         * Cached database of the current alert. After loadMaps it holds the last database visited;
         * setDbRdbms keeps it only if its ID matches the current tablespace's database ID.
         */
        private Database db;
        /**
         * Cached tablespace of the current alert, replaced only when a new tablespace ID arrives.
         */
        private Tablespace ts;
        /**
         * Linked list of dropped tables, chained through next. alert() consumes it through this
         * field.
         */
        private DroppedResource droppedTbList;
        private TStatTable tbAccessor;
        private TResCompUser ugAccessor;
        /**
         * Cache of owner records keyed by owner ID, so each owner is fetched at most once per
         * dropped-table pass. alert() creates it only when at least one dropped table remains.
         */
        private Map ownerMap;
        private Map dbMap = new HashMap();
        private Map tsMap = new HashMap();
        /**
         * Maps statistic IDs to Table records in the first pass; in the dropped pass it maps IDs
         * to DroppedResource records instead.
         */
        private Map tbMap = new HashMap();
        /**
         * Reused lookup key, so gets do not allocate. Puts always use a fresh MutableInteger, so
         * that later changes to this object cannot alter a key already stored.
         */
        private MutableInteger hashKey = new MutableInteger();
        /**
         * Scratch buffer for setCreatorDotName. It is cleared before each use, so it carries
         * nothing between calls.
         */
        private StringBuffer buffer = new StringBuffer(64);
        /**
         * Alert definition ID of the previous query row. getAlertDef uses it to refetch the
         * definition only when the ID changes.
         */
        private int lastAlertID;
        /**
         * Resource ID of the previous accepted row under the current alert ID. It is used to skip
         * consecutive duplicate rows.
         */
        private int lastResourceID;

        //----------------------------------------------------------------------
        //
        //      ScanAlerter() constructor.
        //
        //      Parameters:
        //         dbc                  - the database connection to use
        //         scanDef              - the scan definition
        //         tsMap  - map of tablespace records
        //         droppedTbList - the dropped table list
        //
        //----------------------------------------------------------------------

        public ScanAlerter (Connection dbc, AgentDbScan scanDef, HashMap tsMap,
                                                DroppedResource droppedTbList) {
                // The base class receives the computer ID of the head of the scan definition's
                // rdbms list, so scanDef.adRdbmsList must be non-null.
                super(dbc, scanDef.adRdbmsList.rdbComputerID);
                if (TraceLogger.enableTrace)
                        TraceLogger.entry(ScanAlerter.class.getName(), "ScanAlerter",
                                "dbc, scanDef, tsMap, droppedTbList");

                //
                //      Initialize fields.
                //
                this.scanDef = scanDef;
                rdbmsList = scanDef.adRdbmsList;
                // The caller's map replaces the empty map from the field initializer. doTbAlerts
                // passes its values to the query and setDbRdbms resolves tablespaces from it, so
                // it must hold every tablespace the scan covers.
                this.tsMap = tsMap;
                // alert() walks this list through the field itself, so the field is null after
                // alert() has handled the dropped tables.
                this.droppedTbList = droppedTbList;

                //
                //      Prepare the SNMP varbind stuff.
                //
                snmpOIDs = new int[KEY_COUNT][];
                // The OID array is indexed by the same constants as alertParms, so the value in
                // parameter slot i pairs with OID i. Slot 0 takes the computer OID.
                snmpOIDs[0] = COMPUTER_OID;
                snmpOIDs[RESOURCE_TYPE] = RESOURCE_TYPE_OID;
                snmpOIDs[RESOURCE_NAME] = RESOURCE_NAME_OID;
                snmpOIDs[ALERT_TYPE] = Alerter.ALERT_TYPE_OID;
                snmpOIDs[THRESHOLD] = THRESHOLD_OID;
                snmpOIDs[NEW_VALUE] = NEW_VALUE_OID;
                snmpOIDs[RDBMS_TYPE] = ProbeAlerter.RDBMS_TYPE_OID;
                snmpOIDs[RDBMS_NAME] = ProbeAlerter.RDBMS_NAME_OID;
                snmpOIDs[DATABASE_NAME] = ProbeAlerter.DATABASE_NAME_OID;
                snmpOIDs[SEGMENT_TYPE] = ProbeAlerter.SEGMENT_TYPE_OID;
                snmpOIDs[SEGMENT_NAME] = ProbeAlerter.SEGMENT_NAME_OID;

                //
                //      Get the TEC slot names.
                //
                tecSlotNames = ProbeAlerter.getTecSlotNames();

                if (TraceLogger.enableTrace)
                        TraceLogger.exit(ScanAlerter.class.getName(), "ScanAlerter");
                }

        //----------------------------------------------------------------------
        //
        //      alert() generates alerts for an rdbms.
        //
        //----------------------------------------------------------------------

        public void alert () throws GeneralException {
                if (TraceLogger.enableTrace)
                        TraceLogger.entry(ScanAlerter.class.getName(), "alert", "");

                // The finally block makes close() run whether or not any step below throws,
                // including the GeneralException raised by setDbRdbms for an unknown tablespace,
                // database or rdbms.
                try {

                        //
                        //      Load the maps with all of the needed resources.
                        //
                        loadMaps();

                        //
                        //      Get an alert accessor for the rdbms.
                        //
                        initAlertAccessor();

                        //
                        //      Get a table statistics accessor.
                        //
                        tbAccessor = new TStatTable(dbc);

                        //
                        //      Alert on all active tables.
                        //
                        doTbAlerts(58);

                        //
                        //      Alert on all dropped tables.
                        //
                        if (droppedTbList != null) {

                                //
                                //      Prepare for dropped table alerts.
                                //      Keep only dropped tables without a removed time.
                                //
                                tbMap.clear();
                                // The first pass filled tbMap with live tables, and it was cleared
                                // just above, so the dropped pass cannot match a live table. This
                                // loop advances the field itself, so afterwards it is null.
                                for (;;) {
                                        if (droppedTbList == null) break;
                                        DroppedResource droppedTb = droppedTbList;
                                        droppedTbList = (DroppedResource)droppedTb.next;
                                        // A drRemovedTime of 0L marks a dropped table with no
                                        // removed time yet. Only those are keyed, by their own ID,
                                        // for matching against the query rows in doTbAlerts.
                                        if (droppedTb.drRemovedTime == 0L)
                                                tbMap.put(new MutableInteger(droppedTb.ID), droppedTb);}
                                // When every dropped table has a removed time, the dropped pass is
                                // skipped, and no owner accessor or owner cache is created.
                                if (!tbMap.isEmpty()) {

                                        //
                                        //      Get an owner definition accessor and query by ID.
                                        //
                                        ownerMap = new HashMap();
                                        ugAccessor = new TResCompUser(dbc);
                                        // Must precede doTbAlerts, because droppedTbAlert calls
                                        // ugAccessor.getByID for each owner not yet cached.
                                        ugAccessor.prepQueryByID();
                                        // The second pass runs the same query loop with alert type
                                        // 61. Because tbMap now holds only DroppedResource values,
                                        // every match goes to droppedTbAlert.
                                        doTbAlerts(61); }}}

                //
                //      Close the accessors.
                //
                finally {close();}

                if (TraceLogger.enableTrace)
                        TraceLogger.exit(ScanAlerter.class.getName(), "alert");
                }

        //----------------------------------------------------------------------
        //
        //      loadMaps() loads the maps for the alerter.
        //
        //----------------------------------------------------------------------

        private void loadMaps () {
                if (TraceLogger.enableTrace)
                        TraceLogger.entry(ScanAlerter.class.getName(), "loadMaps", "");

                //
                //      Add all rdbms and database resources.
                //
                rdbms = rdbmsList;
                // Walks the rdbms list through rdbNext, using the rdbms and db fields as loop
                // variables. Every database of every rdbms is keyed by its ID; when two share an
                // ID, the one stored later replaces the earlier one.
                for (;;) {
                        if (rdbms == null) break;
                        Database[] dbArray = rdbms.rdbPackedDb;
                        // rdbPackedDb must be non-null for each rdbms. The reverse order only
                        // matters for duplicate IDs, where the lowest array index is stored last
                        // and wins.
                        for (int i=dbArray.length - 1; i >= 0; --i) {
                                db = dbArray[i];
                                dbMap.put(new MutableInteger(db.ID), db);}
                        rdbms = rdbms.rdbNext;}

                //
                //      Add all table resources.
                //
                MonTableSpec filter = scanDef.adTableSpecs;
                // Walks the table-spec list through mtsNext and skips specs with no table list.
                // Tables are keyed by tbStatisticID, which doTbAlerts matches against row.nlID. A
                // table listed under two specs keeps the record from the later spec.
                for (;;) {
                        if (filter == null) break;
                        if (filter.mtsTableList != null) {
                                Iterator i = filter.mtsTableList.iterator();
                                while (i.hasNext()) {
                                        Table tb = (Table)i.next();
                                        // A fresh key object is stored, not the shared hashKey,
                                        // whose value changes on every lookup.
                                        tbMap.put(new MutableInteger(tb.tbStatisticID), tb);}}
                        filter = filter.mtsNext;}

                if (TraceLogger.enableTrace)
                        TraceLogger.exit(ScanAlerter.class.getName(), "loadMaps");
                }

        //----------------------------------------------------------------------
        //
        //      doTbAlerts() generates the alerts for active or dropped tables.
        //
        //      Parameters:
        //              alertType - active or dropped table alert type
        //
        //----------------------------------------------------------------------

        private void doTbAlerts (int alertType) throws GeneralException {
                if (TraceLogger.enableTrace)
                        TraceLogger.entry(ScanAlerter.class.getName(), "doTbAlerts", "alertType");

                //
                //      Prepare a loop to query by attribute type for all tables in
                //      any tablespace.
                //
                tbAccessor.initQueryByAttrType(alertType, tsMap.values().iterator());

                //
                //      Loop for all query results returned.
                //
                NameList row = new NameList();
                // Resetting both IDs to -1 makes getAlertDef fetch a definition for the first row
                // of each pass, and stops a resource from the previous pass from counting as a
                // duplicate.
                lastAlertID = -1;
                lastResourceID = -1;
                for (;;) {
                        // fetchQueryByAttrType refills the same NameList object for each row and
                        // returns false when no rows remain, which ends the pass.
                        if (!tbAccessor.fetchQueryByAttrType(row)) break;
                        // Rows with no alert definition, rows repeating the previous resource
                        // under the same alert, and rows whose state is not 0 are all skipped.
                        if (!getAlertDef(row)) continue;

                        //
                        //      Look for an active or dropped table.
                        //
                        hashKey.value = row.nlID;
                        // The row's nlID is looked up as a statistic ID in the first pass and as a
                        // dropped-resource ID in the second.
                        Object o = tbMap.get(hashKey);
                        // Rows for resources this scan did not collect are ignored.
                        if (o == null) continue;
                        // Only the dropped pass finds DroppedResource values here, because each
                        // pass fills tbMap with a single kind of record.
                        if (o instanceof DroppedResource) {
                                droppedTbAlert((DroppedResource)o);
                                continue;}

                        //
                        //      Process an active table scan result.
                        //
                        Table tb = (Table)o;
                        // An aldDbmsType of 9 turns this filter off. Any other value must equal
                        // the table's own DBMS type, or the row is skipped without raising or
                        // clearing an alert.
                        if (alertDef.aldDbmsType != 9 &&
                                alertDef.aldDbmsType != tb.tbDbmsType) continue;
                        // Conditions 48, 49 and 52 are checked per segment, so a table with a null
                        // segment list is skipped for them. Conditions 50 and 51 use table-level
                        // figures. Any other condition code does nothing.
                        switch (alertDef.aldCondition) {
                                case 48:
                                        if (tb.tbSegmentList != null)
                                                fragmentedAlert(tb);
                                        break;

                                case 49:
                                        if (tb.tbSegmentList != null)
                                                maxExtentAlert(tb);
                                        break;

                                case 50:
                                        sizeAlert(tb);
                                        break;

                                case 51:
                                        chainedRowAlert(tb);
                                        break;

                                case 52:
                                        if (tb.tbSegmentList != null)
                                                wastedSpaceAlert(tb);
                                        break;}}

                if (TraceLogger.enableTrace)
                        TraceLogger.exit(ScanAlerter.class.getName(), "doTbAlerts");
                }

        //----------------------------------------------------------------------
        //
        //      getAlertDef() returns true if the alert used here is valid for the
        //      current row_status value.
        //
        //----------------------------------------------------------------------

        private boolean getAlertDef (NameList row) throws GeneralException {
                if (TraceLogger.enableTrace)
                        TraceLogger.entry(ScanAlerter.class.getName(), "getAlertDef", "row");

                //
                //      Get the alert definition, if a new one.
                //
                if (row.nlID2 != lastAlertID) {
                        lastAlertID = row.nlID2;
                        lastResourceID = -1;
                        alertDef = alertAccessor.getByID(lastAlertID);}

                //
                //      Check for a duplicate value.
                //      Return false if no alert def, or if a duplicate.
                //
                if (alertDef == null) {
                        // A null definition rejects every row with that alert ID until nlID2
                        // changes, because lastAlertID already holds the new ID.
                        boolean traceResult = false;
                        if (TraceLogger.enableTrace)
                                TraceLogger.exit(ScanAlerter.class.getName(), "getAlertDef",
                                        traceResult);
                        return traceResult;}
                // Only back-to-back duplicates are caught. For rows (alert 7, resource 100), (7,
                // 100), (7, 101), (8, 100), only the second row is rejected.
                if (row.nlID == lastResourceID) {
                        boolean traceResult = false;
                        if (TraceLogger.enableTrace)
                                TraceLogger.exit(ScanAlerter.class.getName(), "getAlertDef",
                                        traceResult);
                        return traceResult;}
                // The resource ID is recorded before the state test, so a duplicate of a rejected
                // row is also skipped. The row counts only when nlState is 0.
                lastResourceID = row.nlID;

                //
                //      Return true if used and active at present, or false.
                //
                boolean traceResult = row.nlState == 0;
                if (TraceLogger.enableTrace)
                        TraceLogger.exit(ScanAlerter.class.getName(), "getAlertDef",
                                traceResult);
                return traceResult;
                }

        //----------------------------------------------------------------------
        //
        //      wastedSpaceAlert() checks for a table wasted space alert.
        //
        //----------------------------------------------------------------------

        private void wastedSpaceAlert (Table tb) throws GeneralException {
                if (TraceLogger.enableTrace) {
                        TraceLogger.entry(ScanAlerter.class.getName(), "wastedSpaceAlert", "tb");
                }

                //
                //      Compute a non-percent threshold once.
                //
                long threshold = 0;
                // A non-percent threshold does not depend on the segment, so it is computed once.
                // For example, a threshold value of 500 gives 1000 here.
                if (alertDef.aldThresholdType != 2)
                        threshold = (long)alertDef.aldThresholdValue * 2L;

                //
                //      Check each segment.
                //
                Segment[] sgArray = (Segment[]) tb.tbSegmentList;
                // tbSegmentList must hold a Segment array; doTbAlerts has already checked that it
                // is non-null.
                for (int i = sgArray.length - 1; i >= 0; --i) {

                        //
                        //      Skip segments without an object ID.
                        //
                        Segment sg = sgArray[i];
                        // Segments with an sgOID of 0 are neither alerted nor cleared.
                        if (sg.sgOID == 0)
                                continue;

                        //
                        //      Compute percent if needed.
                        //
                        if (alertDef.aldThresholdType == 2)
                                threshold = (long) (sg.sgSize *
                                        alertDef.aldThresholdValue / 100.0);

                        //
                        //      Set the alert or clear it.
                        //
                        if ((sg.sgUnusedSpace > threshold)) {
                                // setTbParms must come first, because setDbRdbms replaces
                                // alertParms with a new array; any parameter set before it would
                                // be lost. In percent mode, a value of 20 and an sgSize of
                                // 1,000,000 give a threshold of 200,000; unused space of 250,000
                                // raises the alert.
                                setTbParms(tb, sg);
                                // A percent threshold is reported as the configured percentage,
                                // and an absolute one as the derived byte size.
                                if (alertDef.aldThresholdType == 2)
                                        setNumParm(THRESHOLD, alertDef.aldThresholdValue, "%");
                                else
                                        setByteSizeParm(THRESHOLD, threshold);
                                setByteSizeParm(NEW_VALUE, sg.sgUnusedSpace);
                                // The unused share of the segment as a double. In the example
                                // above, 250,000 * 100 / 1,000,000 gives 25%.
                                double unusedSpacePct = sg.sgUnusedSpace * 100L;
                                unusedSpacePct /= sg.sgSize;
                                setNumParm(ADDITIONAL_INFO, unusedSpacePct, "%");
                                setParmFromMsg(ALERT_TYPE,
                                                "ALR1099M");
                                // The alert carries the segment's OID and type ID, the same
                                // identifiers the clearAlert call below uses. An alert or a clear
                                // is therefore issued for each segment, not for the whole table.
                                genAlert(tb.tbStatisticID, (short) 51, 13,
                                                (int)sg.sgUnusedSpace, sg.sgOID, sg.sgTypeID, rdbms.rdbType,
                                                rdbms.rdbID, tb.tbName, TPCEvent.AlertTopLevelType.DATABASE, db.ID,
                                                TPCEvent.AlertCat.DATABASE);}
                        else clearAlert(tb.tbStatisticID, (short) 51,
                                                sg.sgOID, sg.sgTypeID);}
                if (TraceLogger.enableTrace) {
                        TraceLogger.exit(ScanAlerter.class.getName(), "wastedSpaceAlert");
                }
                }

        //----------------------------------------------------------------------
        //
        //      chainedRowAlert() checks for a table chained row alert.
        //
        //----------------------------------------------------------------------

        private void chainedRowAlert (Table tb) throws GeneralException {
                if (TraceLogger.enableTrace) {
                        TraceLogger.entry(ScanAlerter.class.getName(), "chainedRowAlert", "tb");
                }

                //
                //      If the table has not been analyzed, exit the alert check.
                //
                if (tb.tbAnalyzeTime == 0L) {
                        if (TraceLogger.enableTrace)
                                TraceLogger.exit(ScanAlerter.class.getName(), "chainedRowAlert");
                        return;}

                //
                //      Compute the alert threshold.
                //
                long threshold;
                // A percent threshold scales with the analyzed row count. With 10,000 rows and a
                // value of 5, the threshold is 500, so 600 chained rows raise the alert. Otherwise
                // the value is used as a row count directly.
                if (alertDef.aldThresholdType == 2)
                        threshold = (long) (tb.tbRowCount *
                                alertDef.aldThresholdValue / 100.0);
                else threshold = (long)alertDef.aldThresholdValue;

                //
                //      Set the alert if the threshold is exceeded, or clear it.
                //      Count the percent of rows.
                //
                if (tb.tbChainedRows > threshold) {
                        // There is no segment, so only the table, database and rdbms slots are
                        // filled; SEGMENT_NAME and SEGMENT_TYPE stay null in the fresh parameter
                        // array.
                        setTbParms(tb, null);
                        if (alertDef.aldThresholdType == 2)
                                setNumParm(THRESHOLD, alertDef.aldThresholdValue, "%");
                        else setNumParm(THRESHOLD, alertDef.aldThresholdValue, null);
                        setNumParm(NEW_VALUE, tb.tbChainedRows, null);
                        // The chained share of all rows as a double; in the example above, 600 *
                        // 100 / 10,000 gives 6%.
                        double percent = tb.tbChainedRows * 100L;
                        percent /= tb.tbRowCount;
                        setNumParm(ADDITIONAL_INFO, percent, "%");
                        setParmFromMsg(ALERT_TYPE,
                                        "ALR1100M");
                        // The table-level alert passes -1 where the segment checks pass a segment
                        // OID, and the matching clearAlert takes only the statistic ID and the
                        // code.
                        genAlert(tb.tbStatisticID, (short) 51, 12,
                                        (int) tb.tbChainedRows, -1, rdbms.rdbType, rdbms.rdbID, tb.tbName,
                                        TPCEvent.AlertTopLevelType.DATABASE, db.ID, TPCEvent.AlertCat.DATABASE);}
                else clearAlert(tb.tbStatisticID, (short) 51);
                if (TraceLogger.enableTrace)
                        TraceLogger.exit(ScanAlerter.class.getName(), "chainedRowAlert");
                }

        //----------------------------------------------------------------------
        //
        //      sizeAlert() checks for a table size alert.
        //
        //----------------------------------------------------------------------

        private void sizeAlert (Table tb) throws GeneralException {
                if (TraceLogger.enableTrace)
                        TraceLogger.entry(ScanAlerter.class.getName(), "sizeAlert", "tb");

                //
                //      Set the alert if the threshold is exceeded, or clear it.
                //
                long threshold = (long)alertDef.aldThresholdValue * 2L;
                // The doubled value is both the comparison limit and the reported threshold. A
                // value of 1000 gives 2000, so a tbTotalSize of 2500 raises the alert.
                if (tb.tbTotalSize > threshold) {
                        setTbParms(tb, null);
                        setByteSizeParm(THRESHOLD, threshold);
                        setByteSizeParm(NEW_VALUE, tb.tbTotalSize);
                        setParmFromMsg(ALERT_TYPE,
                                        "ALR1101M");
                        genAlert(tb.tbStatisticID, (short) 51, 11,
                                        (int)tb.tbTotalSize, -1, rdbms.rdbType, rdbms.rdbID, tb.tbName,
                                        TPCEvent.AlertTopLevelType.DATABASE, db.ID, TPCEvent.AlertCat.DATABASE);}
                else clearAlert(tb.tbStatisticID, (short) 51);
                if (TraceLogger.enableTrace)
                        TraceLogger.exit(ScanAlerter.class.getName(), "sizeAlert");
                }

        //----------------------------------------------------------------------
        //
        //      fragmentedAlert() checks for a table fragmented alert.
        //
        //----------------------------------------------------------------------

        private void fragmentedAlert (Table tb) throws GeneralException {
                if (TraceLogger.enableTrace)
                        TraceLogger.entry(ScanAlerter.class.getName(), "fragmentedAlert", "tb");

                //
                //      Check each segment.
                //
                Segment[] sgArray = (Segment[]) tb.tbSegmentList;
                for (int i = sgArray.length - 1; i >= 0; --i) {

                        //
                        //      Skip segments without an object ID.
                        //
                        Segment sg = sgArray[i];
                        if (sg.sgOID == 0)
                                continue;

                        //
                        //      Set the alert or clear it.
                        //
                        if (sg.sgExtents > alertDef.aldThresholdValue) {
                                // The extent count alone is compared with the threshold value. For
                                // example, 30 extents against a threshold of 25 raises the alert,
                                // while 25 extents clears it.
                                setTbParms(tb, sg);
                                setNumParm(THRESHOLD, alertDef.aldThresholdValue, null);
                                setNumParm(NEW_VALUE, sg.sgExtents, null);
                                setParmFromMsg(ALERT_TYPE,
                                                "ALR1102M");
                                genAlert(tb.tbStatisticID, (short) 51, 8,
                                                sg.sgExtents, sg.sgOID, sg.sgTypeID, rdbms.rdbType,
                                                rdbms.rdbID, tb.tbName, TPCEvent.AlertTopLevelType.DATABASE, db.ID,
                                                TPCEvent.AlertCat.DATABASE);}
                        else clearAlert(tb.tbStatisticID, (short) 51,
                                        sg.sgOID, sg.sgTypeID);}
                if (TraceLogger.enableTrace)
                        TraceLogger.exit(ScanAlerter.class.getName(), "fragmentedAlert");
                }

        //----------------------------------------------------------------------
        //
        //      maxExtentAlert() checks for a table max extent alert.
        //
        //----------------------------------------------------------------------

        private void maxExtentAlert (Table tb) throws GeneralException {
                if (TraceLogger.enableTrace)
                        TraceLogger.entry(ScanAlerter.class.getName(), "maxExtentAlert", "tb");

                //
                //      Check each segment.
                //
                Segment[] sgArray = (Segment[]) tb.tbSegmentList;
                for (int i = sgArray.length - 1; i >= 0; --i) {

                        //
                        //      Skip segments without an object ID.
                        //
                        Segment sg = sgArray[i];
                        if (sg.sgOID == 0)
                                continue;

                        //
                        //      Compute the max extents left in the segment.
                        //      Set the alert or clear it.
                        //
                        int availableExtents = sg.sgMaxExtents - sg.sgExtents;
                        // The alert fires when fewer extents remain than the threshold. With
                        // sgMaxExtents 100 and sgExtents 95, 5 remain, so a threshold of 10 raises
                        // the alert. ADDITIONAL_INFO then reports the 95 extents in use.
                        if (availableExtents < alertDef.aldThresholdValue) {
                                setTbParms(tb, sg);
                                setNumParm(THRESHOLD, alertDef.aldThresholdValue, null);
                                setNumParm(NEW_VALUE, availableExtents, null);
                                setNumParm(ADDITIONAL_INFO, sg.sgExtents, null);
                                setParmFromMsg(ALERT_TYPE,
                                                "ALR1103M");
                                genAlert(tb.tbStatisticID, (short) 51, 9,
                                                availableExtents, sg.sgOID, sg.sgTypeID, rdbms.rdbType,
                                                rdbms.rdbID, tb.tbName, TPCEvent.AlertTopLevelType.DATABASE, db.ID,
                                                TPCEvent.AlertCat.DATABASE);}
                        else clearAlert(tb.tbStatisticID, (short) 51,
                                        sg.sgOID, sg.sgTypeID);}
                if (TraceLogger.enableTrace)
                        TraceLogger.exit(ScanAlerter.class.getName(), "maxExtentAlert");
                }

        //----------------------------------------------------------------------
        //
        //      droppedTbAlert() checks for a dropped table alert.
        //
        //----------------------------------------------------------------------

        private void droppedTbAlert (DroppedResource droppedTb)
                                throws GeneralException {
                if (TraceLogger.enableTrace)
                        TraceLogger.entry(ScanAlerter.class.getName(), "droppedTbAlert",
                                                "droppedTb");

                //
                //      Set the parms and generate the alert.
                //
                setDbRdbms(droppedTb.drParentID);
                // setDbRdbms must run first, because this filter reads rdbms.rdbType. The dropped
                // table's parent ID is resolved there as a tablespace ID, so an unknown parent
                // throws GeneralException.
                if (alertDef.aldDbmsType != 9 &&
                        alertDef.aldDbmsType != rdbms.rdbType) {
                                if (TraceLogger.enableTrace)
                                        TraceLogger.exit(ScanAlerter.class.getName(), "droppedTbAlert");
                                return;}
                // Owners are looked up in the cache first and fetched from the accessor only on a
                // miss.
                hashKey.value = droppedTb.drOwnerID;
                UserOrGroup ug = (UserOrGroup)ownerMap.get(hashKey);
                // When the accessor has no record for the owner either, a placeholder UserOrGroup
                // is built whose description is the numeric ID. It is cached like a real record,
                // so owner 42 with table ORDERS is named "42.ORDERS".
                if (ug == null) {
                        ug = ugAccessor.getByID(droppedTb.drOwnerID);
                        if (ug == null) {
                                ug = new UserOrGroup();
                                ug.ugDescription = Integer.toString(droppedTb.drOwnerID);}
                        ownerMap.put(new MutableInteger(droppedTb.drOwnerID), ug);}
                setCreatorDotName(RESOURCE_NAME, ug, droppedTb.drName);
                setParmFromMsg(ALERT_TYPE, "ALR1104M");
                // Only a raise is issued here, with -1 in both the value and segment positions.
                // Dropped tables set no THRESHOLD or NEW_VALUE slots.
                genAlert(droppedTb.ID, (short) 51, 10, -1, -1,
                                rdbms.rdbType, rdbms.rdbID, droppedTb.drName,
                                TPCEvent.AlertTopLevelType.DATABASE, db.ID, TPCEvent.AlertCat.DATABASE);
                if (TraceLogger.enableTrace)
                        TraceLogger.exit(ScanAlerter.class.getName(), "droppedTbAlert");
                }

        //----------------------------------------------------------------------
        //
        //      setTbParms() is a shortcut for setting the table parms.
        //
        //      Parameters:
        //              tb - table record
        //              sg - segment record
        //
        //----------------------------------------------------------------------

        private void setTbParms (Table tb, Segment sg) throws GeneralException {
                if (TraceLogger.enableTrace)
                        TraceLogger.entry(ScanAlerter.class.getName(), "setTbParms", "tb, sg");

                //
                //      Set the table parms.
                //
                setDbRdbms(tb.tbTablespaceID);
                // setDbRdbms runs first because it resets alertParms. tbCreator must be a non-null
                // UserOrGroup, since setCreatorDotName reads its description.
                setCreatorDotName(RESOURCE_NAME, (UserOrGroup)tb.tbCreator, tb.tbName);

                //
                //      Set the segment parms, if a segment.
                //
                if (sg != null) {
                        // The segment's owner, which setCreatorDotName dereferences, must be
                        // non-null whenever a segment is passed.
                        setCreatorDotName(SEGMENT_NAME, (UserOrGroup)sg.sgOwner, sg.sgName);
                        alertParms[SEGMENT_TYPE] = sg.getTypeName();}

                //
                //      Set the resource type.
                //
                setParmFromMsg(RESOURCE_TYPE, "DBS0012T");
                if (TraceLogger.enableTrace)
                        TraceLogger.exit(ScanAlerter.class.getName(), "setTbParms");
                }

        //----------------------------------------------------------------------
        //
        //      setDbRdbms() gets the rdbms, database and tablespace records.
        //
        //      Parameter:
        //              tsID - tablespace ID
        //
        //----------------------------------------------------------------------

        private void setDbRdbms (int tsID) throws GeneralException {
                if (TraceLogger.enableTrace)
                        TraceLogger.entry(ScanAlerter.class.getName(), "setDbRdbms", "tsID");

                //
                //      Get the tablespace record, if needed.
                //
                if ((ts == null) || (ts.ID != tsID)) {
                        // The tablespace is looked up only when the ID differs from the cached
                        // one, so consecutive alerts in the same tablespace reuse the cached
                        // record. An ID missing from tsMap throws GeneralException built from
                        // message DBS0011E.
                        hashKey.value = tsID;
                        ts = (Tablespace)tsMap.get(hashKey);
                        if (ts == null) {
                                String msg = MessageLog.getMessage("DBS0011E",
                                                Integer.toString(tsID));
                                if (TraceLogger.enableTrace)
                                        TraceLogger.exit(ScanAlerter.class.getName(), "setDbRdbms");
                                throw new GeneralException(msg);}}

                //
                //      Get the database record, if needed.
                //
                if ((db == null) || (db.ID != ts.tsDatabaseID)) {
                        // The cached database is reused while it matches the tablespace's database
                        // ID. A database missing from dbMap throws GeneralException with message
                        // DBS0009E.
                        hashKey.value = ts.tsDatabaseID;
                        db = (Database)dbMap.get(hashKey);
                        if (db == null) {
                                String msg = MessageLog.getMessage("DBS0009E",
                                                Integer.toString(ts.tsDatabaseID));
                                if (TraceLogger.enableTrace)
                                        TraceLogger.exit(ScanAlerter.class.getName(), "setDbRdbms");
                                throw new GeneralException(msg);}}

                //
                //      Get the rdbms record, if needed.
                //
                if ((rdbms == null) || (db.dbRdbmsID != rdbms.rdbID)) {
                        // The rdbms list is searched linearly from its head by rdbID, and only
                        // when the cached rdbms does not own the database. If no rdbms matches,
                        // GeneralException is thrown with message DBS0010E.
                        rdbms = rdbmsList;
                        for (;;) {
                                if (rdbms == null || rdbms.rdbID == db.dbRdbmsID)
                                        break;
                                rdbms = rdbms.rdbNext;}
                        if (rdbms == null) {
                                String msg = MessageLog.getMessage("DBS0010E",
                                                Integer.toString(db.dbRdbmsID));
                                if (TraceLogger.enableTrace)
                                        TraceLogger.exit(ScanAlerter.class.getName(), "setDbRdbms");
                                throw new GeneralException(msg);}}

                //
                //      Initialize and set the host name, rdbms name, type and
                //      database name parms.
                //
                initParms();
                // initParms has just replaced alertParms with an empty array, so every alert
                // starts from these host, rdbms and database slots, and the callers then add their
                // own slots.
                setHostName(rdbms.rdbComputerID);
                alertParms[RDBMS_NAME] = rdbms.rdbName;
                // rdbType is used as an index into Rdbms.TYPE_NAME, so it must be within that
                // array's bounds.
                alertParms[RDBMS_TYPE] = Rdbms.TYPE_NAME[rdbms.rdbType];
                alertParms[DATABASE_NAME] = db.dbName;
                if (TraceLogger.enableTrace)
                        TraceLogger.exit(ScanAlerter.class.getName(), "setDbRdbms");
                }

        //----------------------------------------------------------------------
        //
        //      setCreatorDotName() combines user names with object names.
        //
        //      Parameters:
        //              parmIx - index of the parm to set
        //              ug              - user/group to combine
        //              name    - object name
        //
        //----------------------------------------------------------------------

        private void setCreatorDotName (int parmIx, UserOrGroup ug, String name) {
                if (TraceLogger.enableTrace)
                        TraceLogger.entry(ScanAlerter.class.getName(), "setCreatorDotName",
                                                "parmIx, ug, name");

                //
                //      Build the name in the buffer and set the parm.
                //
                buffer.setLength(0);
                // The result has the form description.name; for example, a description "APP" with
                // name "ORDERS" gives "APP.ORDERS". The ug argument must be non-null.
                buffer.append(ug.ugDescription);
                buffer.append('.');
                buffer.append(name);
                alertParms[parmIx] = buffer.toString();
                if (TraceLogger.enableTrace)
                        TraceLogger.exit(ScanAlerter.class.getName(), "setCreatorDotName");
                }

        //----------------------------------------------------------------------
        //
        //      initParms() initializes the alert parms for an rdbms.
        //
        //----------------------------------------------------------------------

        private void initParms () {

                //
                //      Start with an empty parm set.
                //
                alertParms = new String[KEY_COUNT];
                }

//      end of ScanAlerter
}
