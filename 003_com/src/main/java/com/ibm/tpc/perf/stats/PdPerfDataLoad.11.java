package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBPreparedStatement;

import java.sql.SQLException;

public class PdPerfDataLoad {

    /**
     * Binds one system summary row to dbPSt by position starting at 1. Every setter advances i, so
     * the order of calls must match the column order of the prepared statement exactly; inserting,
     * removing or reordering one call shifts every later parameter.
     */
    private static void loadSumSys(DBPreparedStatement dbPSt, PdSumSystemStats pd, int iTimeId) throws SQLException {
        int i = 1;
        dbPSt.setInt(i++, iTimeId);
        dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());
        dbPSt.setInt(i++, pd.getCompId().getCompKey());
        dbPSt.setInt(i++, pd.getIntervalLen());
        dbPSt.setShort(i++, pd.getZone());
        // A zero sample time is replaced by 1, so the stored value is never zero; this keeps
        // anything that divides by it from dividing by zero.
        dbPSt.setShort(i++, pd.getSmpTime() != 0 ? pd.getSmpTime() : (short) 1);
        // The sample count is narrowed to short, so counts above 32767 wrap to negative values.
        dbPSt.setShort(i++, (short) pd.getNumOfSamples());

        dbPSt.setShort(i++, pd.getPorts());
        dbPSt.setShort(i++, pd.getArrays());
        dbPSt.setInt(i++, pd.getVols());

        // Back-end
        dbPSt.setDouble(i++, pd.getBReadIos());
        dbPSt.setDouble(i++, pd.getBWriteIos());
        // KB is converted to units of 128 KB
        dbPSt.setDouble(i++, pd.getBReadKb() / 128.0);
        dbPSt.setDouble(i++, pd.getBWriteKb() / 128.0);
        // Response Time
        dbPSt.setDouble(i++, pd.getBReadTime() / 16.0);
        dbPSt.setDouble(i++, pd.getBWriteTime() / 16.0);

        // Front-end
        dbPSt.setDouble(i++, pd.getFReadNIos());
        dbPSt.setDouble(i++, pd.getFWriteNIos());
        dbPSt.setDouble(i++, pd.getFReadSIos());
        dbPSt.setDouble(i++, pd.getFWriteSIos());

        dbPSt.setDouble(i++, pd.getFReadNHits());
        dbPSt.setDouble(i++, pd.getFWriteNHits());
        dbPSt.setDouble(i++, pd.getFReadSHits());
        dbPSt.setDouble(i++, pd.getFWriteSHits());

        dbPSt.setDouble(i++, pd.getFD2CN());
        dbPSt.setDouble(i++, pd.getFD2CS());
        dbPSt.setDouble(i++, pd.getFC2D());

        dbPSt.setDouble(i++, pd.getFDfwNIos());
        dbPSt.setDouble(i++, pd.getFDfwSIos());

        dbPSt.setDouble(i++, pd.getFDelayIos()); // 30
        dbPSt.setDouble(i++, pd.getFRmr());
        dbPSt.setDouble(i++, pd.getFRmrHits());
        dbPSt.setDouble(i++, pd.getFQwp());

        dbPSt.setShort(i++, pd.getMAvgHoldTime());
        // A negative MU percentage is a sentinel and is stored as -1; otherwise the fraction is
        // scaled to hundredths and rounded half up before truncation, e.g. 0.4567 becomes 45.67 +
        // 0.5 = 46.17, stored as 46. The double is cast to int before short, so values above
        // 327.67 wrap rather than clamp.
        dbPSt.setShort(i++, (short) (int) (pd.getMUPerc() < 0.0 ? -1.0 : pd.getMUPerc() * 100.0 + 0.5));
        // Unavailable values are written as -1
        if (pd.isFReadKbAvail()) {
            dbPSt.setDouble(i++, pd.getFReadKb() / 128.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFWriteKbAvail()) {
            dbPSt.setDouble(i++, pd.getFWriteKb() / 128.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFReadTimeAvail()) {
            dbPSt.setDouble(i++, pd.getFReadTime() / 16.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFWriteTimeAvail()) {
            dbPSt.setDouble(i++, pd.getFWriteTime() / 16.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isPReadIosAvail()) {
            dbPSt.setDouble(i++, pd.getPReadIos());
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isPWriteIosAvail()) {
            dbPSt.setDouble(i++, pd.getPWriteIos());
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isPReadKbAvail()) {
            dbPSt.setDouble(i++, pd.getPReadKb() / 128.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isPWriteKbAvail()) {
            dbPSt.setDouble(i++, pd.getPWriteKb() / 128.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isPReadTimeAvail()) {
            dbPSt.setDouble(i++, pd.getPReadTime() / 16.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isPWriteTimeAvail()) {
            dbPSt.setDouble(i++, pd.getPWriteTime() / 16.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        // PPRC
        if (pd.isPprcSendIosAvail()) {
            dbPSt.setDouble(i++, pd.getPprcSendIos());
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isPprcRecvIosAvail()) {
            dbPSt.setDouble(i++, pd.getPprcRecvIos());
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isPprcSendKbAvail()) {
            dbPSt.setDouble(i++, pd.getPprcSendKb() / 128.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isPprcRecvKbAvail()) {
            dbPSt.setDouble(i++, pd.getPprcRecvKb() / 128.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isPprcSendTimeAvail()) {
            dbPSt.setDouble(i++, pd.getPprcSendTime() / 16.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isPprcRecvTimeAvail()) {
            dbPSt.setDouble(i++, pd.getPprcRecvTime() / 16.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        // The PPRC I/O count has no availability flag and is always written as read, unlike the
        // PPRC counters above.
        dbPSt.setDouble(i++, pd.getPprcIos());

        // HPF
        dbPSt.setDouble(i++, pd.getHpfReadIos());
        dbPSt.setDouble(i++, pd.getHpfWriteIos());

        //Link Errors
        dbPSt.setDouble(i++, pd.getErrorFrames());
        dbPSt.setDouble(i++, pd.getLinkFailures());
        dbPSt.setDouble(i++, pd.getLossOfSyncCount());
        dbPSt.setDouble(i++, pd.getLossOfSignalCount());
        dbPSt.setDouble(i++, pd.getCrcErrors());
        dbPSt.setDouble(i++, pd.getPrimitiveSeqPrtErrCnt());
        dbPSt.setDouble(i++, pd.getInvalidTransmissionWords());
        dbPSt.setDouble(i++, pd.getLinkResetsTransmitted());
        dbPSt.setDouble(i++, pd.getLinkResetsReceived());
        dbPSt.setDouble(i++, pd.getOutOfOrderDataCount());
        dbPSt.setDouble(i++, pd.getOutOfOrderAckCount());
        dbPSt.setDouble(i++, pd.getDuplicateFrameCount());
        dbPSt.setDouble(i++, pd.getInvalidRelativeOffsets());
        dbPSt.setDouble(i++, pd.getSeqTimeoutCount());
        dbPSt.setDouble(i++, pd.getAbortCount());
        dbPSt.setDouble(i++, pd.getExchangesHighCount());
        dbPSt.setDouble(i++, pd.getBusyCount());
        dbPSt.setDouble(i++, pd.getExchangeOverrunCount());
        dbPSt.setDouble(i++, pd.getZeroSendBuffCredTime());
        dbPSt.setDouble(i++, pd.getZeroRecvBuffCredTime());
    }

    /**
     * Binds one host summary row by position. When hasDevId is true an extra device key parameter
     * is inserted, shifting every later index by one, so the statement must have been prepared
     * with the matching column list. Host rows bind no back-end, port or array values.
     */
    private static void loadSumHost(DBPreparedStatement dbPSt, PdSumHostStats pd, int iTimeId,
                                    boolean hasDevId) throws SQLException {
        int i = 1;
        dbPSt.setInt(i++, iTimeId);
        dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());

        // In this method the device key goes right after the snapshot id and before the component
        // key.
        if (hasDevId) {
            dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
        }

        dbPSt.setInt(i++, pd.getCompId().getCompKey());
        dbPSt.setInt(i++, pd.getIntervalLen());
        dbPSt.setShort(i++, pd.getZone());
        dbPSt.setShort(i++, pd.getSmpTime() != 0 ? pd.getSmpTime() : (short) 1);
        dbPSt.setShort(i++, (short) pd.getNumOfSamples());

        dbPSt.setInt(i++, pd.getVols());

        // Front-end related
        dbPSt.setDouble(i++, pd.getFReadNIos());
        dbPSt.setDouble(i++, pd.getFWriteNIos());
        dbPSt.setDouble(i++, pd.getFReadSIos());
        dbPSt.setDouble(i++, pd.getFWriteSIos());

        dbPSt.setDouble(i++, pd.getFReadNHits());
        dbPSt.setDouble(i++, pd.getFWriteNHits());
        dbPSt.setDouble(i++, pd.getFReadSHits());
        dbPSt.setDouble(i++, pd.getFWriteSHits());

        dbPSt.setDouble(i++, pd.getFD2CN());
        dbPSt.setDouble(i++, pd.getFD2CS());
        dbPSt.setDouble(i++, pd.getFC2D());

        dbPSt.setDouble(i++, pd.getFDfwNIos());
        dbPSt.setDouble(i++, pd.getFDfwSIos());

        dbPSt.setDouble(i++, pd.getFDelayIos());
        dbPSt.setDouble(i++, pd.getFRmr());
        dbPSt.setDouble(i++, pd.getFRmrHits());
        dbPSt.setDouble(i++, pd.getFQwp());

        dbPSt.setDouble(i++, pd.getPprcIos());

        dbPSt.setDouble(i++, pd.getHpfReadIos());
        dbPSt.setDouble(i++, pd.getHpfWriteIos());

        // Unavailable values are written as -1
        if (pd.isFReadKbAvail()) {
            dbPSt.setDouble(i++, pd.getFReadKb() / 128.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFWriteKbAvail()) {
            dbPSt.setDouble(i++, pd.getFWriteKb() / 128.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFReadTimeAvail()) {
            dbPSt.setDouble(i++, pd.getFReadTime() / 16.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFWriteTimeAvail()) {
            dbPSt.setDouble(i++, pd.getFWriteTime() / 16.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }
    }

    /**
     * Binds one controller summary row by position. The optional device key goes after the
     * component key here, so the column order differs from the host and pool rows.
     */
    private static void loadSumContr(DBPreparedStatement dbPSt, PdSumContrStats pd, int iTimeId,
                                     boolean hasDevId) throws SQLException {
        int i = 1;
        dbPSt.setInt(i++, iTimeId);
        dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());
        dbPSt.setInt(i++, pd.getCompId().getCompKey());

        // Present only when the statement was prepared with a device key column; otherwise every
        // later index is one lower.
        if (hasDevId) {
            dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
        }

        dbPSt.setInt(i++, pd.getIntervalLen());
        dbPSt.setShort(i++, pd.getZone());
        dbPSt.setShort(i++, pd.getSmpTime() != 0 ? pd.getSmpTime() : (short) 1);
        dbPSt.setShort(i++, (short) pd.getNumOfSamples());

        dbPSt.setShort(i++, pd.getArrays());
        dbPSt.setInt(i++, pd.getVols());

        // Back-end
        dbPSt.setDouble(i++, pd.getBReadIos());
        dbPSt.setDouble(i++, pd.getBWriteIos());

        // KB is converted to units of 128 KB
        dbPSt.setDouble(i++, pd.getBReadKb() / 128.0);
        dbPSt.setDouble(i++, pd.getBWriteKb() / 128.0);

        // Response Time
        dbPSt.setDouble(i++, pd.getBReadTime() / 16.0);
        dbPSt.setDouble(i++, pd.getBWriteTime() / 16.0);

        // Front-end
        dbPSt.setDouble(i++, pd.getFReadNIos());
        dbPSt.setDouble(i++, pd.getFWriteNIos());
        dbPSt.setDouble(i++, pd.getFReadSIos());
        dbPSt.setDouble(i++, pd.getFWriteSIos());

        dbPSt.setDouble(i++, pd.getFReadNHits());
        dbPSt.setDouble(i++, pd.getFWriteNHits());
        dbPSt.setDouble(i++, pd.getFReadSHits());
        dbPSt.setDouble(i++, pd.getFWriteSHits());

        dbPSt.setDouble(i++, pd.getFD2CN());
        dbPSt.setDouble(i++, pd.getFD2CS());
        dbPSt.setDouble(i++, pd.getFC2D());

        dbPSt.setDouble(i++, pd.getFDfwNIos());
        dbPSt.setDouble(i++, pd.getFDfwSIos());

        dbPSt.setDouble(i++, pd.getFDelayIos());
        dbPSt.setDouble(i++, pd.getFRmr());
        dbPSt.setDouble(i++, pd.getFRmrHits());
        dbPSt.setDouble(i++, pd.getFQwp());

        // The average hold time is bound as a short without conversion, while the MU percentage
        // after it is scaled and rounded.
        dbPSt.setShort(i++, pd.getMAvgHoldTime());
        dbPSt.setShort(i++, (short) (int) (pd.getMUPerc() < 0.0 ? -1.0 : pd.getMUPerc() * 100.0 + 0.5));

        // Unavailable values are written as -1
        if (pd.isFReadKbAvail()) {
            dbPSt.setDouble(i++, pd.getFReadKb() / 128.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFWriteKbAvail()) {
            dbPSt.setDouble(i++, pd.getFWriteKb() / 128.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFReadTimeAvail()) {
            dbPSt.setDouble(i++, pd.getFReadTime() / 16.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFWriteTimeAvail()) {
            dbPSt.setDouble(i++, pd.getFWriteTime() / 16.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        // For controller rows the PPRC count follows the optional front-end values, while system
        // rows bind it after the PPRC block.
        dbPSt.setDouble(i++, pd.getPprcIos());

        // HPF
        dbPSt.setDouble(i++, pd.getHpfReadIos());
        dbPSt.setDouble(i++, pd.getHpfWriteIos());
    }

    /**
     * Binds one pool summary row by position, with the optional device key between the snapshot id
     * and the component key. After the usual counters it binds six utilization values and an
     * activity score as integers.
     */
    private static void loadSumPool(DBPreparedStatement dbPSt, PdSumPoolStats pd, int iTimeId, boolean hasDevId)
            throws SQLException {
        int i = 1;
        dbPSt.setInt(i++, iTimeId);

        dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());

        if (hasDevId) {
            dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
        }

        dbPSt.setInt(i++, pd.getCompId().getCompKey());
        dbPSt.setInt(i++, pd.getIntervalLen());
        dbPSt.setShort(i++, pd.getZone());
        dbPSt.setShort(i++, pd.getSmpTime() != 0 ? pd.getSmpTime() : (short) 1);
        dbPSt.setShort(i++, (short) pd.getNumOfSamples());

        dbPSt.setShort(i++, pd.getArrays());
        dbPSt.setInt(i++, pd.getVols());

        // Back-end related
        dbPSt.setDouble(i++, pd.getBReadIos());
        dbPSt.setDouble(i++, pd.getBWriteIos());

        dbPSt.setDouble(i++, pd.getBReadKb() / 128.0);
        dbPSt.setDouble(i++, pd.getBWriteKb() / 128.0);

        dbPSt.setDouble(i++, pd.getBReadTime() / 16.0);
        dbPSt.setDouble(i++, pd.getBWriteTime() / 16.0);

        // Front-end related
        dbPSt.setDouble(i++, pd.getFReadNIos());
        dbPSt.setDouble(i++, pd.getFWriteNIos());
        dbPSt.setDouble(i++, pd.getFReadSIos());
        dbPSt.setDouble(i++, pd.getFWriteSIos());

        dbPSt.setDouble(i++, pd.getFReadNHits());
        dbPSt.setDouble(i++, pd.getFWriteNHits());
        dbPSt.setDouble(i++, pd.getFReadSHits());
        dbPSt.setDouble(i++, pd.getFWriteSHits());

        dbPSt.setDouble(i++, pd.getFD2CN());
        dbPSt.setDouble(i++, pd.getFD2CS());
        dbPSt.setDouble(i++, pd.getFC2D());

        dbPSt.setDouble(i++, pd.getFDfwNIos());
        dbPSt.setDouble(i++, pd.getFDfwSIos());

        dbPSt.setDouble(i++, pd.getFDelayIos());

        dbPSt.setDouble(i++, pd.getFRmr());
        dbPSt.setDouble(i++, pd.getFRmrHits());
        dbPSt.setDouble(i++, pd.getFQwp());

        // Unavailable values are written as -1
        if (pd.isFReadKbAvail()) {
            dbPSt.setDouble(i++, pd.getFReadKb() / 128.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFWriteKbAvail()) {
            dbPSt.setDouble(i++, pd.getFWriteKb() / 128.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFReadTimeAvail()) {
            dbPSt.setDouble(i++, pd.getFReadTime() / 16.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFWriteTimeAvail()) {
            dbPSt.setDouble(i++, pd.getFWriteTime() / 16.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        dbPSt.setDouble(i++, pd.getPprcIos());

        dbPSt.setDouble(i++, pd.getHpfReadIos());
        dbPSt.setDouble(i++, pd.getHpfWriteIos());

        // Scale factor for utilizations: each fraction is stored as a count of millionths.
        double fac = 1E06;
        // Utilizations are stored as integers in millionths, rounded half up, e.g. 0.1234567 *
        // 1E06 + 0.5 = 123457.2, stored as 123457; any negative input is a sentinel written as -1.
        // Inputs above about 2147 exceed int range, and the cast then yields Integer.MAX_VALUE.
        dbPSt.setInt(i++, pd.getHaUtil() < 0 ? -1 : (int) (pd.getHaUtil() * fac + 0.5));
        dbPSt.setInt(i++, pd.getSmpUtil() < 0 ? -1 : (int) (pd.getSmpUtil() * fac + 0.5));
        dbPSt.setInt(i++, pd.getBusUtil() < 0 ? -1 : (int) (pd.getBusUtil() * fac + 0.5));
        dbPSt.setInt(i++, pd.getDaUtil() < 0 ? -1 : (int) (pd.getDaUtil() * fac + 0.5));
        dbPSt.setInt(i++, pd.getHddUtil() < 0 ? -1 : (int) (pd.getHddUtil() * fac + 0.5));
        dbPSt.setInt(i++, pd.getSsdUtil() < 0 ? -1 : (int) (pd.getSsdUtil() * fac + 0.5));

        // The activity score is kept in hundredths, e.g. 3.456 becomes 346; a negative score is
        // written as -1 like the utilizations above.
        dbPSt.setInt(i++, pd.getActivityScore() < 0 ? -1 : (int) (pd.getActivityScore() * 100.0 + 0.5));
    }

    /**
     * Binds one DA summary row by position. As with controllers, the optional device key follows
     * the component key. The MU percentage is bound without the average hold time that system and
     * controller rows bind before it.
     */
    private static void loadSumDa(DBPreparedStatement dbPSt, PdSumDaStats pd, int iTimeId, boolean hasDevId)
            throws SQLException {
        int i = 1;
        dbPSt.setInt(i++, iTimeId);

        dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());
        dbPSt.setInt(i++, pd.getCompId().getCompKey());
        if (hasDevId) {
            dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
        }
        dbPSt.setInt(i++, pd.getIntervalLen());
        dbPSt.setShort(i++, pd.getZone());
        dbPSt.setShort(i++, pd.getSmpTime() != 0 ? pd.getSmpTime() : (short) 1);
        dbPSt.setShort(i++, (short) pd.getNumOfSamples());

        dbPSt.setShort(i++, pd.getArrays());
        dbPSt.setInt(i++, pd.getVols());

        // Back-end related
        dbPSt.setDouble(i++, pd.getBReadIos());
        dbPSt.setDouble(i++, pd.getBWriteIos());

        dbPSt.setDouble(i++, pd.getBReadKb() / 128.0);
        dbPSt.setDouble(i++, pd.getBWriteKb() / 128.0);

        dbPSt.setDouble(i++, pd.getBReadTime() / 16.0);
        dbPSt.setDouble(i++, pd.getBWriteTime() / 16.0);

        // Front-end related
        dbPSt.setDouble(i++, pd.getFReadNIos());
        dbPSt.setDouble(i++, pd.getFWriteNIos());
        dbPSt.setDouble(i++, pd.getFReadSIos());
        dbPSt.setDouble(i++, pd.getFWriteSIos());

        dbPSt.setDouble(i++, pd.getFReadNHits());
        dbPSt.setDouble(i++, pd.getFWriteNHits());
        dbPSt.setDouble(i++, pd.getFReadSHits());
        dbPSt.setDouble(i++, pd.getFWriteSHits());

        dbPSt.setDouble(i++, pd.getFD2CN());
        dbPSt.setDouble(i++, pd.getFD2CS());
        dbPSt.setDouble(i++, pd.getFC2D());

        dbPSt.setDouble(i++, pd.getFDfwNIos());
        dbPSt.setDouble(i++, pd.getFDfwSIos());

        dbPSt.setDouble(i++, pd.getFDelayIos());

        dbPSt.setDouble(i++, pd.getFRmr());
        dbPSt.setDouble(i++, pd.getFRmrHits());
        dbPSt.setDouble(i++, pd.getFQwp());

        // Same rounding as for the other MU percentages: negative values become -1, and other
        // fractions are stored as whole hundredths rounded half up.
        dbPSt.setShort(i++, (short) (int) (pd.getMUPerc() < 0.0 ? -1.0 : pd.getMUPerc() * 100.0 + 0.5));

        // Unavailable values are written as -1
        if (pd.isFReadKbAvail()) {
            dbPSt.setDouble(i++, pd.getFReadKb() / 128.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFWriteKbAvail()) {
            dbPSt.setDouble(i++, pd.getFWriteKb() / 128.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFReadTimeAvail()) {
            dbPSt.setDouble(i++, pd.getFReadTime() / 16.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        if (pd.isFWriteTimeAvail()) {
            dbPSt.setDouble(i++, pd.getFWriteTime() / 16.0);
        }
        else {
            dbPSt.setDouble(i++, -1);
        }

        // The PPRC and HPF counters are written as read, after the four optional front-end values.
        dbPSt.setDouble(i++, pd.getPprcIos());

        dbPSt.setDouble(i++, pd.getHpfReadIos());
        dbPSt.setDouble(i++, pd.getHpfWriteIos());
    }
}
