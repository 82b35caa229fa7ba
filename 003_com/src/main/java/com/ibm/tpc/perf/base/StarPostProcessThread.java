/*
 * Computes, for one device, the total interval length that each managed disk group and vdisk spent
 * above thresholds derived from its aggregated maxima. recoverableRun borrows one pooled
 * connection and runs fixed steps: load configured fractions into static fields, build one holder
 * per group or vdisk whose thresholds are maximum × fraction, scan one start date's interval
 * samples and add each exceeding sample's interval length to a counter, then batch-insert the
 * counters and a row of the fractions used. Vdisks also get their share of their pool's aggregated
 * max read I/O. SQL failures inside a step are logged, and later steps still run.
 */
package com.ibm.tpc.perf.base;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;

public class StarPostProcessThread extends PmThread {

    /**
     * Fetched once from the PmControl singleton when the class initialises, and shared by every
     * instance.
     */
    private static final ILoggingService logging = PmControl.getInstance().getLoggingService();

    private static final String THREAD_NAME_PREFIX = "StarPostProcessThread";

    /**
     * Default fractions of the aggregated maxima. Each one seeds the matching mutable static below
     * and stays in effect until a configuration row for that attribute is read.
     */
    private static final double MDG_AVAIL_SIZE = 0.15;

    private static final double MDG_AVAIL_IO = 0.05;

    private static final double MDG_READ_RESP = 0.7;

    private static final double MDG_WRITE_RESP = 0.7;

    /**
     * The vdisk I/O fractions scale MAX_READ_IO and MAX_WRITE_IO. A sample's I/O count divided by
     * its interval length is then compared with the product.
     */
    private static final double VOL_READ_IO = 0.8;

    private static final double VOL_WRITE_IO = 0.8;

    private static final double VOL_READ_RESP = 0.7;

    private static final double VOL_WRITE_RESP = 0.9;

    /**
     * Scales MAX_READ_HITS. processVdiskStarReport compares the product with a hit percentage,
     * e.g. 90 × 0.75 = 67.5.
     */
    private static final double VOL_READ_HIT = 0.75;

    /**
     * These are the live fractions used in the calculations and recorded in the threshold rows,
     * and getStarThresholds overwrites them. Because they are static, a value read by one instance
     * stays in effect for later instances even when their configuration query lacks that
     * attribute. mdgAvailSize and mdgAvailIo enter no comparison here; they only reach the
     * threshold row.
     */
    private static double mdgAvailSize = MDG_AVAIL_SIZE;

    private static double mdgAvailIo = MDG_AVAIL_IO;

    private static double mdgReadResp = MDG_READ_RESP;

    private static double mdgWriteResp = MDG_WRITE_RESP;

    private static double vReadIo = VOL_READ_IO;

    private static double vWriteIo = VOL_WRITE_IO;

    private static double vReadResp = VOL_READ_RESP;

    private static double vWriteResp = VOL_WRITE_RESP;

    private static double vReadCacheHit = VOL_READ_HIT;

    private DeviceId deviceId;

    /**
     * Set at the start of recoverableRun. Every device-scoped query binds it as its first
     * parameter, so it must be set before any of them runs.
     */
    private int deviceKey;

    /**
     * Returns every attribute of both contexts. getStarThresholds acts on nine names, ignores the
     * rest, and parses VALUE as a number.
     */
    private static final String QUERY_CONFIG_DATA =
            "SELECT ATTRIBUTE, VALUE FROM T_RES_CONFIG_DATA "
                    + "WHERE CONTEXT='ManagedDiskGroup' OR CONTEXT='VDisk' ";

    /**
     * Aggregated maxima per group and TIME_ID, plus the START_DATE_UTC that later selects the
     * samples. There is no ORDER BY, so when a group appears under several time ids, the row that
     * ends up in the map depends on the database's row order.
     */
    private static final String QUERY_MDISK_GROUP_THRESHOLDS =
            "SELECT m.TIME_ID, m.SNAPSHOT_ID, m.ELEMENT_ID, t.START_DATE_UTC, "
                    + "       m.MDSK_MAX_READ_E_TIME, m.MDSK_MAX_WRITE_E_TIME "
                    + "FROM T_PRF_TIMEINDEX t, T_PRF_T_SVC_MDISK_GROUP m "
                    + "WHERE t.DEV_ID=? AND "
                    + "      t.SUMM_TYPE=3 AND t.COMP_TYPE=7 AND "
                    + "      t.DEV_ID=m.DEV_ID AND t.TIME_ID=m.TIME_ID ";

    /**
     * Interval samples for the one start date taken from the thresholds. ORDER BY ELEMENT_ID keeps
     * each group's rows together, so the scan can reuse its last lookup.
     */
    private static final String QUERY_MDISK_GROUP_METRICS =
            "SELECT m.ELEMENT_ID, m.INTERVAL_LEN, m.MDSK_READ_IO, m.MDSK_WRITE_IO, "
                    + "       m.MDSK_READ_E_TIME, m.MDSK_WRITE_E_TIME "
                    + "FROM T_PRF_SVC_MDISK_GROUP m, T_PRF_TIMESTAMP t "
                    + "WHERE t.DEV_ID=? AND t.START_DATE_UTC=? AND "
                    + "      t.COMP_TYPE=7 AND t.SUMM_TYPE=1 AND "
                    + "t.TIME_ID=m.TIME_ID "
                    + "ORDER BY m.ELEMENT_ID ";

    /**
     * The exceeded columns receive sums of interval lengths, not counts of samples.
     */
    private static final String INSERT_MDISK_GROUP_STAR_METRICS =
            "INSERT INTO T_PRF_MDISK_GROUP_STAR "
                    + "(TIME_ID, ELEMENT_ID, READ_E_TIME_EXCEED, WRITE_E_TIME_EXCEED) "
                    + "VALUES (?, ?, ?, ?) ";

    /**
     * The fractions are written as whole percentages.
     */
    private static final String INSERT_MDISK_GROUP_STAR_THRESHOLDS =
            "INSERT INTO T_PRF_MDISK_GROUP_STAR_THRESHOLD "
                    + "(TIME_ID, AVAIL_SIZE_PERC, AVAIL_IO_PERC, READ_E_TIME_PERC, "
                    + "WRITE_E_TIME_PERC) "
                    + "VALUES (?, ?, ?, ?, ?) ";

    /**
     * Derived table i pairs each aggregated vdisk TIME_ID with every snapshot id of the device at
     * or below the index's snapshot. A volume row counts only if it belongs to that snapshot and
     * was still current (SNAPSHOT_TO_ID of -1 or at least that id). SVID joins the volume to its
     * vdisk maxima. The ORDER BY makes the last row for a vdisk, the one with the highest time and
     * snapshot id, the entry createVdiskForStar keeps.
     */
    private static final String QUERY_VDISK_THRESHOLDS =
            "SELECT i.TIME_ID, i.SNAPSHOT_ID, s.SVID, i.START_DATE_UTC, "
                    + "       v.MAX_READ_IO, v.MAX_WRITE_IO, v.MAX_READ_E_TIME, "
                    + "       v.MAX_WRITE_E_TIME, v.MAX_READ_HITS, s.POOL_ID "
                    + "FROM T_PRF_T_SVC_VDISK v, T_RES_STORAGE_VOLUME_SNAPSHOT s, "
                    + "    (SELECT DISTINCT t.TIME_ID, m.SNAPSHOT_ID, t.START_DATE_UTC "
                    + "     FROM T_PRF_TIMEINDEX t, T_RES_SNAPSHOT_METADATA m "
                    + "     WHERE t.DEV_ID=? AND t.SUMM_TYPE=3 AND t.COMP_TYPE=12 AND "
                    + "           m.SYSTEM_ID=t.DEV_ID AND m.SNAPSHOT_ID<=t.SNAPSHOT_ID) AS i "
                    + "WHERE s.SNAPSHOT_ID=i.SNAPSHOT_ID AND "
                    + "     (s.SNAPSHOT_TO_ID=-1 OR s.SNAPSHOT_TO_ID>=i.SNAPSHOT_ID) AND "
                    + "      v.TIME_ID=i.TIME_ID AND v.ELEMENT_ID=s.SVID "
                    + "ORDER BY i.TIME_ID, i.SNAPSHOT_ID, s.SVID ";

    /**
     * Per-vdisk interval samples for the chosen start date, including read tracks and read-hit
     * tracks for the hit percentage. They are sorted by element id for the cached lookup.
     */
    private static final String QUERY_VDISK_METRICS =
            "SELECT v.ELEMENT_ID, v.INTERVAL_LEN, v.READ_IO, v.WRITE_IO, v.READ_TIME, "
                    + "       v.WRITE_TIME, v.READ_TRKS, v.READ_HIT_TRKS "
                    + "FROM T_PRF_SVC_VDISK v, T_PRF_TIMESTAMP t "
                    + "WHERE t.DEV_ID=? AND t.START_DATE_UTC=? AND "
                    + "      t.COMP_TYPE=12 AND t.SUMM_TYPE=1 AND "
                    + "t.TIME_ID=v.TIME_ID "
                    + "ORDER BY v.ELEMENT_ID ";

    /**
     * Per-group aggregated VDSK_MAX_READ_IO for the same start date. Here the device key is bound
     * to the metric table's DEV_ID, not the time table's. The values become the denominators of
     * the vdisk shares.
     */
    private static final String QUERY_VDISK_METRICS2 =
            "SELECT m.ELEMENT_ID, m.VDSK_MAX_READ_IO "
                    + "FROM T_PRF_T_SVC_MDISK_GROUP m, T_PRF_TIMESTAMP t "
                    + "WHERE m.DEV_ID=? AND t.START_DATE_UTC=? AND "
                    + "      t.COMP_TYPE=7 AND t.SUMM_TYPE=3 AND "
                    + "t.TIME_ID=m.TIME_ID "
                    + "ORDER BY m.ELEMENT_ID ";

    private static final String INSERT_VDISK_STAR_METRICS =
            "INSERT INTO T_PRF_VDISK_STAR (TIME_ID, ELEMENT_ID, READ_IO_EXCEED, WRITE_IO_EXCEED, "
                    + " READ_E_TIME_EXCEED, WRITE_E_TIME_EXCEED, READ_HITS_EXCEED, BE_MAX_READ_IO) "
                    + "VALUES (?, ?, ?, ?, ?, ?, ?, ?) ";

    private static final String INSERT_VDISK_STAR_THRESHOLDS =
            "INSERT INTO T_PRF_VDISK_STAR_THRESHOLD (TIME_ID, READ_IO_PERC, WRITE_IO_PERC, "
                    + "READ_E_TIME_PERC, "
                    + " WRITE_E_TIME_PERC, READ_HITS_PERC) "
                    + "VALUES (?, ?, ?, ?, ?, ?) ";

    /**
     * Only records the device; the connection, the thresholds and both reports are handled in
     * recoverableRun.
     */
    public StarPostProcessThread(DeviceId deviceId) {

        super(null, null, THREAD_NAME_PREFIX);

        this.deviceId = deviceId;

    }

    /**
     * The order matters. Thresholds must load first because both create methods multiply maxima by
     * the static fractions, and each persist step consumes the map its process step returned. An
     * exception that escapes a step, such as a parse failure on a configuration value, skips every
     * remaining step, and the connection is still closed in finally.
     */
    public void recoverableRun() {

        final String methodName = "recoverableRun";

        logging.traceEntry(this, methodName, deviceId.getDisplayName());

        DBConnection dbConn = null;

        // Read once per run, before any query binds it.
        deviceKey = deviceId.getDeviceKey();

        try {

            DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();

            try {
                // If the pool throws, dbConn stays null, so no report step runs and nothing is
                // closed.
                dbConn = (DBConnection) ds.getPooledConnection();
            } catch (SQLException se) {

                logging.traceMsg(this, methodName, "Couldn't establish database connection.");
                logging.traceException(this, methodName, se);

            }

            if (dbConn != null) {

                getStarThresholds(dbConn);

                HashMap mdgObjs = processMdgStarReport(dbConn);

                persistMdiskGroupStarReport(dbConn, mdgObjs);

                HashMap vdiskObjs = processVdiskStarReport(dbConn);

                persistVdiskStarReport(dbConn, vdiskObjs);
            }


        } catch (Exception e) {
            logging.traceException(this, methodName, e);
        } finally {

            if (dbConn != null) {
                try {
                    // Runs on every path out of the try, including after an escaped exception; a
                    // failure to close is only traced.
                    dbConn.close();
                } catch (SQLException se) {
                    logging.traceException(this, methodName, se);
                }
            }

            logging.traceExit(this, methodName, deviceId.getDisplayName());

        }

    }

    /**
     * Overwrites the static fractions from configuration rows. With no rows, or after an
     * SQLException, the current values stay, whether they are the defaults or values left by an
     * earlier run.
     */
    private void getStarThresholds(DBConnection dbConn) {

        final String methodName = "getStarThresholds";

        logging.traceEntry(this, methodName);

        DBPreparedStatement dbPS = null;
        DBResultSet dbResult = null;

        try {

            logging.traceMsg(this, methodName, "Executing query: " + QUERY_CONFIG_DATA);
            dbPS = dbConn.prepareStatement(QUERY_CONFIG_DATA);

            dbResult = dbPS.executeQuery();

            if (dbResult != null) {

                while (dbResult.next()) {

                    // When an attribute appears more than once, the last row read wins. A
                    // non-numeric VALUE throws NumberFormatException, which this method's
                    // SQLException handler does not catch, so it reaches recoverableRun and ends
                    // the run.
                    String attributeName = dbResult.getString(1);
                    // configured values are percentages, kept here as fractions
                    double value = new Double(dbResult.getString(2)).doubleValue() / 100.00;

                    if (attributeName.equals("ManagedDiskGroupAvailSize")) {
                        mdgAvailSize = value;
                    } else if (attributeName.equals("ManagedDiskGroupAvailIORate")) {
                        mdgAvailIo = value;
                    } else if (attributeName.equals("ManagedDiskGroupBERResponseExceeds")) {
                        mdgReadResp = value;
                    } else if (attributeName.equals("ManagedDiskGroupBEWResponseExceeds")) {
                        mdgWriteResp = value;
                    } else if (attributeName.equals("VDiskFEIORExceeds")) {
                        vReadIo = value;
                    } else if (attributeName.equals("VDiskFEIOWExceeds")) {
                        vWriteIo = value;
                    } else if (attributeName.equals("VDiskFERResponseExceeds")) {
                        vReadResp = value;
                    } else if (attributeName.equals("VDiskFEWResponseExceeds")) {
                        vWriteResp = value;
                    } else if (attributeName.equals("VDiskFERHitExceeds")) {
                        vReadCacheHit = value;
                    }
                }
            }

        } catch (SQLException se) {

            logging.traceException(this, methodName, se);
        } finally {

            if (dbPS != null) {
                try {
                    dbPS.close();
                } catch (SQLException se) {
                    logging.traceException(this, methodName, se);
                }
            }

            logging.traceExit(this, methodName);

        }

    }

    /**
     * Builds the groups, then scans the start date's samples. It adds a sample's interval length
     * to a group's read or write counter when that sample's response time per I/O exceeds the
     * group's threshold. An empty map is returned at once when no groups exist; otherwise the map
     * is returned even after an SQLException, holding the counts added before the failure.
     */
    private HashMap processMdgStarReport(DBConnection dbConn) {

        final String methodName = "processMdgStarReport";

        logging.traceEntry(this, methodName);

        DBPreparedStatement dbPS = null;
        DBResultSet dbResult = null;

        HashMap mdgObjs = createMdgForStar(dbConn);

        if (mdgObjs.isEmpty()) {
            return mdgObjs;
        }

        try {

            int startDate = 0;

            // All groups share one start date: the value comes from whichever group the HashMap
            // iterator yields first, and samples for any other date are not read.
            Iterator iter = mdgObjs.values().iterator();
            if (iter.hasNext()) {
                MdiskGroupForStar mdgStar = (MdiskGroupForStar) iter.next();
                startDate = mdgStar.getStartDate();
            }

            try {

                logging.traceMsg(this, methodName,
                        "Executing query: " + QUERY_MDISK_GROUP_METRICS);
                dbPS = dbConn.prepareStatement(QUERY_MDISK_GROUP_METRICS);
                dbPS.setInt(1, deviceKey);
                dbPS.setInt(2, startDate);

                dbResult = dbPS.executeQuery();

                if (dbResult != null) {

                    MdiskGroupForStar mdgStar = null;

                    while (dbResult.next()) {

                        int elementId = dbResult.getInt(1);
                        int intervalLen = dbResult.getInt(2);
                        int readIo = dbResult.getInt(3);
                        int writeIo = dbResult.getInt(4);
                        int readRespTime = dbResult.getInt(5);
                        int writeRespTime = dbResult.getInt(6);

                        // Rows arrive sorted by element id, so the map lookup runs only when the
                        // id changes. The null test covers the first row.
                        if ((mdgStar == null) || (mdgStar.getElementId() != elementId)) {
                            mdgStar = (MdiskGroupForStar) mdgObjs.get(new Integer(elementId));
                        }

                        // Samples for groups absent from the thresholds query are skipped; mdgStar
                        // stays null until the id changes again.
                        if (mdgStar == null) {
                            continue;
                        }

                        // Read time divided by read I/O gives the per-I/O response. For example,
                        // 3000 / 200 = 15 exceeds a threshold of 14 (a maximum of 20 × 0.7), which
                        // adds the sample's interval length, such as 300. Zero I/O skips the test
                        // and avoids division by zero.
                        if ((readIo > 0) && ((double) readRespTime / readIo) > mdgStar
                                .getReadRespThresh()) {
                            mdgStar.addReadRespExceeded(intervalLen);
                        }

                        if ((writeIo > 0) && ((double) writeRespTime / writeIo) > mdgStar
                                .getWriteRespThresh()) {
                            mdgStar.addWriteRespExceeded(intervalLen);
                        }
                    }
                }            } catch (SQLException se) {

                // The counts added before the failure are kept, and the caller still persists
                // them.
                logging.traceMsg(this, methodName,
                        "Cannot process mdisk group STAR results for device " + deviceId
                                .getDisplayName());
                logging.traceException(this, methodName, se);
            }
        } finally {

            if (dbPS != null) {
                try {
                    dbPS.close();
                } catch (SQLException se) {
                    logging.traceException(this, methodName, se);
                }
            }

            logging.traceExit(this, methodName);
        }

        return mdgObjs;

    }

    /**
     * Creates one MdiskGroupForStar per group. Its thresholds equal each maximum times the current
     * static fraction, and the setters clamp negatives to zero. A repeated element id replaces the
     * earlier entry. On an SQLException, the map holds the groups read so far.
     */
    private HashMap createMdgForStar(DBConnection dbConn) {

        final String methodName = "createMdgForStar";

        logging.traceEntry(this, methodName);

        DBPreparedStatement dbPS = null;
        DBResultSet dbResult = null;

        HashMap mdgObjs = new HashMap();

        try {

            logging.traceMsg(this, methodName,
                    "Executing query: " + QUERY_MDISK_GROUP_THRESHOLDS);
            dbPS = dbConn.prepareStatement(QUERY_MDISK_GROUP_THRESHOLDS);
            dbPS.setInt(1, deviceKey);

            dbResult = dbPS.executeQuery();

            if (dbResult != null) {

                while (dbResult.next()) {

                    int timeId = dbResult.getInt(1);
                    int snapshotId = dbResult.getInt(2);
                    int elementId = dbResult.getInt(3);
                    int startDate = dbResult.getInt(4);
                    double maxReadResp = dbResult.getDouble(5);
                    double maxWriteResp = dbResult.getDouble(6);

                    // The time id comes from the aggregated index row and keys both persisted
                    // tables; the start date selects the samples.
                    MdiskGroupForStar mdgStar = new MdiskGroupForStar(elementId, snapshotId,
                            timeId, startDate);
                    mdgStar.setReadRespThresh(maxReadResp * mdgReadResp);
                    mdgStar.setWriteRespThresh(maxWriteResp * mdgWriteResp);

                    mdgObjs.put(new Integer(elementId), mdgStar);
                }

            }
        } catch (SQLException se) {

            logging.traceException(this, methodName, se);
        } finally {

            if (dbPS != null) {
                try {
                    dbPS.close();
                } catch (SQLException se) {
                    logging.traceException(this, methodName, se);
                }
            }

            logging.traceExit(this, methodName);
        }

        return mdgObjs;

    }

    /**
     * Inserts one row per group in a single batch and commits, then inserts one threshold row and
     * commits separately, so a failure in the second insert leaves the group rows committed. The
     * threshold row takes the time id of the last group iterated, or 0 when the map is empty.
     */
    private void persistMdiskGroupStarReport(DBConnection dbConn, HashMap mdgObjs) {

        final String methodName = "persistMdiskGroupStarReport";

        logging.traceEntry(this, methodName);

        DBPreparedStatement ps = null;

        try {

            logging.traceMsg(this, methodName,
                    "Prepared statement: " + INSERT_MDISK_GROUP_STAR_METRICS);
            ps = dbConn.prepareStatement(INSERT_MDISK_GROUP_STAR_METRICS);

            int timeId = 0;

            Iterator iter = mdgObjs.values().iterator();
            while (iter.hasNext()) {

                MdiskGroupForStar mdgStar = (MdiskGroupForStar) iter.next();

                timeId = mdgStar.getTimeId();

                ps.setInt(1, timeId);
                ps.setInt(2, mdgStar.getElementId());
                ps.setInt(3, mdgStar.getReadRespExceeded());
                ps.setInt(4, mdgStar.getWriteRespExceeded());

                ps.addBatch();
            }

            ps.executeBatch();
            dbConn.commit();

            logging.traceMsg(this, methodName,
                    "Prepared statement: " + INSERT_MDISK_GROUP_STAR_THRESHOLDS);
            // Closed before reassignment because the finally block closes only the statement that
            // ps refers to last.
            ps.close();
            ps = dbConn.prepareStatement(INSERT_MDISK_GROUP_STAR_THRESHOLDS);

            ps.setInt(1, timeId);
            // The cast truncates toward zero rather than rounding; for example, 0.15 × 100 stores
            // 15.
            ps.setInt(2, (int) (mdgAvailSize * 100));
            ps.setInt(3, (int) (mdgAvailIo * 100));
            ps.setInt(4, (int) (mdgReadResp * 100));
            ps.setInt(5, (int) (mdgWriteResp * 100));

            ps.executeUpdate();
            dbConn.commit();

        } catch (SQLException se) {

            logging.traceException(this, methodName, se);
        } finally {

            if (ps != null) {
                try {
                    ps.close();
                } catch (SQLException se) {
                    logging.traceException(this, methodName, se);
                }
            }

            logging.traceExit(this, methodName);
        }

        return;

    }

    /**
     * Vdisk counterpart of createMdgForStar. Each vdisk gets five thresholds, each an aggregated
     * maximum times a static fraction, plus the unscaled max read I/O for the pool share. Because
     * rows are sorted and put replaces, the entry kept for a vdisk comes from its last row.
     */
    private HashMap createVdiskForStar(DBConnection dbConn) {

        final String methodName = "createVdiskForStar";

        logging.traceEntry(this, methodName);

        DBPreparedStatement dbPS = null;
        DBResultSet dbResult = null;

        HashMap vdiskObjs = new HashMap();

        try {

            logging.traceMsg(this, methodName, "Executing query: " + QUERY_VDISK_THRESHOLDS);
            dbPS = dbConn.prepareStatement(QUERY_VDISK_THRESHOLDS);
            dbPS.setInt(1, deviceKey);

            dbResult = dbPS.executeQuery();

            if (dbResult != null) {

                while (dbResult.next()) {

                    int timeId = dbResult.getInt(1);
                    int snapshotId = dbResult.getInt(2);
                    int elementId = dbResult.getInt(3);
                    int startDate = dbResult.getInt(4);
                    double maxReadIo = dbResult.getDouble(5);
                    double maxWriteIo = dbResult.getDouble(6);
                    double maxReadResp = dbResult.getDouble(7);
                    double maxWriteResp = dbResult.getDouble(8);
                    double maxReadHits = dbResult.getDouble(9);
                    int poolId = dbResult.getInt(10);

                    VdiskForStar vdiskStar = new VdiskForStar(elementId, snapshotId, poolId,
                            timeId, startDate);
                    vdiskStar.setReadIoThresh(maxReadIo * vReadIo);
                    vdiskStar.setWriteIoThresh(maxWriteIo * vWriteIo);
                    vdiskStar.setReadRespThresh(maxReadResp * vReadResp);
                    vdiskStar.setWriteRespThresh(maxWriteResp * vWriteResp);
                    vdiskStar.setReadHitsThresh(maxReadHits * vReadCacheHit);
                    // Stored unscaled because it is the numerator of the pool share, not a
                    // threshold.
                    vdiskStar.setMaxReadIo(maxReadIo);

                    vdiskObjs.put(new Integer(elementId), vdiskStar);
                }

            }
        } catch (SQLException se) {

            logging.traceException(this, methodName, se);
        } finally {

            if (dbPS != null) {
                try {
                    dbPS.close();
                } catch (SQLException se) {
                    logging.traceException(this, methodName, se);
                }
            }

            logging.traceExit(this, methodName);
        }

        return vdiskObjs;

    }

    /**
     * Scans the start date's vdisk samples against five thresholds, then computes each vdisk's
     * share of its pool's aggregated max read I/O. An SQLException during the sample scan also
     * skips the share step, which leaves every share at the constructor's 0.0.
     */
    private HashMap processVdiskStarReport(DBConnection dbConn) {

        final String methodName = "processVdiskStarReport";

        logging.traceEntry(this, methodName);

        DBPreparedStatement dbPS = null;
        DBResultSet dbResult = null;

        HashMap vdiskObjs = createVdiskForStar(dbConn);

        if (vdiskObjs.isEmpty()) {
            return vdiskObjs;
        }

        try {

            int startDate = 0;

            // As with the groups, the start date of the first vdisk the iterator yields governs
            // both sample queries.
            Iterator iter = vdiskObjs.values().iterator();
            if (iter.hasNext()) {
                VdiskForStar vdiskStar = (VdiskForStar) iter.next();
                startDate = vdiskStar.getStartDate();
            }

            try {

                logging.traceMsg(this, methodName, "Executing query: " + QUERY_VDISK_METRICS);
                dbPS = dbConn.prepareStatement(QUERY_VDISK_METRICS);
                dbPS.setInt(1, deviceKey);
                dbPS.setInt(2, startDate);

                dbResult = dbPS.executeQuery();

                if (dbResult != null) {

                    VdiskForStar vdiskStar = null;

                    while (dbResult.next()) {

                        int elementId = dbResult.getInt(1);
                        int intervalLen = dbResult.getInt(2);
                        int readIo = dbResult.getInt(3);
                        int writeIo = dbResult.getInt(4);
                        int readTime = dbResult.getInt(5);
                        int writeTime = dbResult.getInt(6);
                        int readTracks = dbResult.getInt(7);
                        int readHitTracks = dbResult.getInt(8);

                        // The lookup runs only when the sorted element id changes. Unknown vdisks
                        // leave vdiskStar null and are skipped below.
                        if ((vdiskStar == null) || (vdiskStar.getElementId() != elementId)) {
                            vdiskStar = (VdiskForStar) vdiskObjs.get(new Integer(elementId));
                        }

                        if (vdiskStar == null) {
                            continue;
                        }

                        // Compares I/O count per unit of interval length. For example, 90000 reads
                        // over 300 gives 300, which is below a threshold of 400 × 0.8 = 320.
                        // Because of the double cast, a zero interval yields Infinity or NaN
                        // instead of throwing, and then at most zero is added.
                        if (((double) readIo / intervalLen) > vdiskStar.getReadIoThresh()) {
                            vdiskStar.addReadIoExceeded(intervalLen);
                        }

                        if (((double) writeIo / intervalLen) > vdiskStar.getWriteIoThresh()) {
                            vdiskStar.addWriteIoExceeded(intervalLen);
                        }

                        // Per-I/O response time, as for the groups. Zero I/O skips the test.
                        if ((readIo > 0) && (((double) readTime / readIo) > vdiskStar
                                .getReadRespThresh())) {
                            vdiskStar.addReadRespExceeded(intervalLen);
                        }

                        if ((writeIo > 0) && (((double) writeTime / writeIo) >
                                vdiskStar.getWriteRespThresh())) {
                            vdiskStar.addWriteRespExceeded(intervalLen);
                        }

                        // Hit percentage: for example, 600 of 1000 tracks gives 60.0, which does
                        // not exceed 90 × 0.75 = 67.5. readTracks must be positive, and a negative
                        // hit count skips the test.
                        if ((readHitTracks >= 0) && (readTracks > 0) && (((readHitTracks * 100.0)
                                / readTracks) > vdiskStar.getReadHitsThresh())) {
                            vdiskStar.addReadHitsExceeded(intervalLen);
                        }
                    }

                }

                // Maps a group element id to its aggregated VDSK_MAX_READ_IO; a repeated id keeps
                // the last row.
                HashMap be_vdsk_max = new HashMap();

                logging.traceMsg(this, methodName, "Executing query: " + QUERY_VDISK_METRICS2);
                // Closed before reassignment, since finally closes only the last statement.
                dbPS.close();
                dbPS = dbConn.prepareStatement(QUERY_VDISK_METRICS2);
                dbPS.setInt(1, deviceKey);
                dbPS.setInt(2, startDate);

                dbResult = dbPS.executeQuery();

                if (dbResult != null) {

                    while (dbResult.next()) {

                        int mdgId = dbResult.getInt(1);
                        double vdskMaxReadIo = dbResult.getDouble(2);

                        be_vdsk_max.put(new Integer(mdgId), new Double(vdskMaxReadIo));
                    }

                }

                // Each vdisk's pool id is looked up among the group ids collected above.
                Iterator vIter = vdiskObjs.values().iterator();

                while (vIter.hasNext()) {

                    VdiskForStar vdiskStar = (VdiskForStar) vIter.next();

                    int poolId = vdiskStar.getPoolId();
                    double vdiskMaxReadIo = vdiskStar.getMaxReadIo();

                    // share of the vdisk's max read I/O in its pool's aggregated max, in percent
                    Double aggMax = (Double) be_vdsk_max.get(new Integer(poolId));
                    double aggVdiskMaxReadIo = (aggMax != null) ? aggMax.doubleValue() : 0.0;
                    double beMaxReadIo = 0.0;

                    // A missing pool or a non-positive aggregate leaves the share at 0.0 instead
                    // of dividing by zero. For example, 200 / 800 × 100 gives 25.0.
                    if (aggVdiskMaxReadIo > 0.0) {
                        beMaxReadIo = (vdiskMaxReadIo / aggVdiskMaxReadIo) * 100;
                    }

                    vdiskStar.setBeMaxReadIo(beMaxReadIo);

                }

            } catch (SQLException se) {

                logging.traceMsg(this, methodName,
                        "Cannot process vdisk STAR results for device " + deviceId.getDisplayName());
                logging.traceException(this, methodName, se);
            }
        } finally {

            if (dbPS != null) {
                try {
                    dbPS.close();
                } catch (SQLException se) {
                    logging.traceException(this, methodName, se);
                }
            }

            logging.traceExit(this, methodName);
        }

        return vdiskObjs;

    }

    /**
     * Same two-commit pattern as persistMdiskGroupStarReport. The threshold row uses the last
     * vdisk's time id, or 0 when the map is empty.
     */
    private void persistVdiskStarReport(DBConnection dbConn, HashMap vdiskObjs) {

        final String methodName = "persistVdiskStarReport";

        logging.traceEntry(this, methodName);

        DBPreparedStatement ps = null;

        try {

            logging.traceMsg(this, methodName,
                    "Prepared statement: " + INSERT_VDISK_STAR_METRICS);
            ps = dbConn.prepareStatement(INSERT_VDISK_STAR_METRICS);

            int timeId = 0;

            Iterator iter = vdiskObjs.values().iterator();
            while (iter.hasNext()) {

                VdiskForStar vdiskStar = (VdiskForStar) iter.next();

                timeId = vdiskStar.getTimeId();

                ps.setInt(1, timeId);
                ps.setInt(2, vdiskStar.getElementId());
                ps.setInt(3, vdiskStar.getReadIoExceeded());
                ps.setInt(4, vdiskStar.getWriteIoExceeded());
                ps.setInt(5, vdiskStar.getReadRespExceeded());
                ps.setInt(6, vdiskStar.getWriteRespExceeded());
                ps.setInt(7, vdiskStar.getReadHitsExceeded());
                // The share is written as a double, unlike the integer sums.
                ps.setDouble(8, vdiskStar.getBeMaxReadIo());

                ps.addBatch();
            }

            ps.executeBatch();
            dbConn.commit();

            logging.traceMsg(this, methodName,
                    "Prepared statement: " + INSERT_VDISK_STAR_THRESHOLDS);
            ps.close();
            ps = dbConn.prepareStatement(INSERT_VDISK_STAR_THRESHOLDS);

            ps.setInt(1, timeId);
            // Truncated to whole percentages, as for the groups.
            ps.setInt(2, (int) (vReadIo * 100));
            ps.setInt(3, (int) (vWriteIo * 100));
            ps.setInt(4, (int) (vReadResp * 100));
            ps.setInt(5, (int) (vWriteResp * 100));
            ps.setInt(6, (int) (vReadCacheHit * 100));

            ps.executeUpdate();
            dbConn.commit();

        } catch (SQLException se) {

            logging.traceException(this, methodName, se);
        } finally {

            if (ps != null) {
                try {
                    ps.close();
                } catch (SQLException se) {
                    logging.traceException(this, methodName, se);
                }
            }

            logging.traceExit(this, methodName);
        }

        return;

    }

    /**
     * Per-group accumulator. Identifiers and the start date are fixed at construction,
     * createMdgForStar sets the thresholds, and the two counters grow by the interval length of
     * each exceeding sample. As a non-static inner class, each instance also holds a reference to
     * the enclosing thread.
     */
    public class MdiskGroupForStar {

        private int elementId;

        private int snapshotId;

        private int timeId;

        private int startDate;

        private double readRespThresh;

        private double writeRespThresh;

        private int readRespExceeded;

        private int writeRespExceeded;

        public MdiskGroupForStar(int elementId, int snapshotId, int timeId, int startDate) {

            this.elementId = elementId;
            this.snapshotId = snapshotId;
            this.timeId = timeId;
            this.startDate = startDate;

            writeRespExceeded = 0;
            readRespExceeded = 0;

        }

        public int getElementId() {
            return elementId;
        }

        public int getTimeId() {
            return timeId;
        }

        public int getSnapshotId() {
            return snapshotId;
        }

        public int getStartDate() {
            return startDate;
        }

        public double getReadRespThresh() {
            return readRespThresh;
        }

        public double getWriteRespThresh() {
            return writeRespThresh;
        }

        public int getReadRespExceeded() {
            return readRespExceeded;
        }

        public int getWriteRespExceeded() {
            return writeRespExceeded;
        }

        /**
         * A negative input is stored as 0.0, after which any positive per-I/O response exceeds it.
         */
        public void setReadRespThresh(double readRespThresh) {

            if (readRespThresh >= 0.0) {
                this.readRespThresh = readRespThresh;
            } else {
                this.readRespThresh = 0.0;
            }

        }

        public void setWriteRespThresh(double writeRespThresh) {

            if (writeRespThresh >= 0.0) {
                this.writeRespThresh = writeRespThresh;
            } else {
                this.writeRespThresh = 0.0;
            }

        }

        /**
         * Adds the sample's interval length, so the total is measured in INTERVAL_LEN units, not
         * in samples.
         */
        public void addReadRespExceeded(int timeExceeded) {
            readRespExceeded = readRespExceeded + timeExceeded;
        }

        public void addWriteRespExceeded(int timeExceeded) {
            writeRespExceeded = writeRespExceeded + timeExceeded;
        }

    }

    /**
     * Per-vdisk accumulator with five thresholds and five matching counters. It also holds the
     * pool id, the unscaled max read I/O, and the computed pool share.
     */
    public class VdiskForStar {

        private int elementId;

        private int snapshotId;

        private int poolId;

        private int timeId;

        private int startDate;

        private double readIoThresh;

        private double writeIoThresh;

        private double readRespThresh;

        private double writeRespThresh;

        private double readHitsThresh;

        private int readIoExceeded;

        private int writeIoExceeded;

        private int readRespExceeded;

        private int writeRespExceeded;

        private int readHitsExceeded;

        /**
         * Unscaled aggregated maximum, kept for the share calculation.
         */
        private double maxReadIo;

        /**
         * Percent share of the pool's aggregated max read I/O.
         */
        private double beMaxReadIo;

        public VdiskForStar(int elementId, int snapshotId, int poolId, int timeId, int startDate) {

            this.elementId = elementId;
            this.snapshotId = snapshotId;
            this.poolId = poolId;
            this.timeId = timeId;
            this.startDate = startDate;

            readHitsExceeded = 0;
            writeRespExceeded = 0;
            readRespExceeded = 0;
            writeIoExceeded = 0;
            readIoExceeded = 0;

            // A vdisk whose share is never computed is persisted with 0.0.
            beMaxReadIo = 0.0;
            maxReadIo = 0.0;

        }

        public int getElementId() {
            return elementId;
        }

        public int getTimeId() {
            return timeId;
        }

        public int getPoolId() {
            return poolId;
        }

        public int getSnapshotId() {
            return snapshotId;
        }

        public int getStartDate() {
            return startDate;
        }

        public double getReadIoThresh() {
            return readIoThresh;
        }

        public double getWriteIoThresh() {
            return writeIoThresh;
        }

        public double getReadRespThresh() {
            return readRespThresh;
        }

        public double getWriteRespThresh() {
            return writeRespThresh;
        }

        public double getReadHitsThresh() {
            return readHitsThresh;
        }

        public int getReadIoExceeded() {
            return readIoExceeded;
        }

        public int getWriteIoExceeded() {
            return writeIoExceeded;
        }

        public int getReadRespExceeded() {
            return readRespExceeded;
        }

        public int getWriteRespExceeded() {
            return writeRespExceeded;
        }

        public int getReadHitsExceeded() {
            return readHitsExceeded;
        }

        public double getMaxReadIo() {
            return maxReadIo;
        }

        public double getBeMaxReadIo() {
            return beMaxReadIo;
        }

        public void setReadIoThresh(double readIoThresh) {

            if (readIoThresh >= 0.0) {
                this.readIoThresh = readIoThresh;
            } else {
                this.readIoThresh = 0.0;
            }

        }

        public void setWriteIoThresh(double writeIoThresh) {

            if (writeIoThresh >= 0.0) {
                this.writeIoThresh = writeIoThresh;
            } else {
                this.writeIoThresh = 0.0;
            }

        }

        public void setReadRespThresh(double readRespThresh) {

            if (readRespThresh >= 0.0) {
                this.readRespThresh = readRespThresh;
            } else {
                this.readRespThresh = 0.0;
            }

        }

        public void setWriteRespThresh(double writeRespThresh) {

            if (writeRespThresh >= 0.0) {
                this.writeRespThresh = writeRespThresh;
            } else {
                this.writeRespThresh = 0.0;
            }

        }

        /**
         * Compared with a hit percentage (0 to 100), not a fraction. Negative inputs are clamped
         * to 0.0.
         */
        public void setReadHitsThresh(double readHitsThresh) {

            if (readHitsThresh >= 0.0) {
                this.readHitsThresh = readHitsThresh;
            } else {
                this.readHitsThresh = 0.0;
            }

        }

        public void addReadIoExceeded(int timeExceeded) {
            readIoExceeded = readIoExceeded + timeExceeded;
        }

        public void addWriteIoExceeded(int timeExceeded) {
            writeIoExceeded = writeIoExceeded + timeExceeded;
        }

        public void addReadRespExceeded(int timeExceeded) {
            readRespExceeded = readRespExceeded + timeExceeded;
        }

        public void addWriteRespExceeded(int timeExceeded) {
            writeRespExceeded = writeRespExceeded + timeExceeded;
        }

        public void addReadHitsExceeded(int timeExceeded) {
            readHitsExceeded = readHitsExceeded + timeExceeded;
        }

        /**
         * Unlike the threshold setters, this one does not clamp; the value is used only as the
         * share's numerator.
         */
        public void setMaxReadIo(double maxReadIo) {
            this.maxReadIo = maxReadIo;
        }

        public void setBeMaxReadIo(double beMaxReadIo) {
            this.beMaxReadIo = beMaxReadIo;
        }

    }

}
